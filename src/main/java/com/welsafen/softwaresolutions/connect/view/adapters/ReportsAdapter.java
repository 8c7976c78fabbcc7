/*
 * Fills a list of report rows. Each row shows a date badge tinted by the report's status colours
 * and the reason for the call, plus optional address, customer and distance lines. The adapter and
 * its ArrayAdapter base share one list, and swapItems refills that list in place. The report type
 * given at construction decides whether the distance line is filled.
 */
package com.welsafen.softwaresolutions.connect.view.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.ReportItemViewModel;

import java.util.List;

public class ReportsAdapter extends ArrayAdapter<ReportItemViewModel>
{
    /**
     * This is the same list object handed to the ArrayAdapter base, so changing it also changes
     * what getCount reports.
     */
    public List<ReportItemViewModel> reports;
    public String reportType;

    public static final String FRAGMENT_REPORT_TYPE_NEARBY = "nearby";
    public static final String FRAGMENT_REPORT_TYPE_RECENT = "recent";

    public ReportsAdapter(Context context, List<ReportItemViewModel> reports, String reportType)
    {
        super(context, -1, reports);
        this.reports = reports;
        this.reportType = reportType;
    }

    /**
     * Refills the list rather than replacing it, so the base adapter, which keeps its own
     * reference, sees the new items.
     */
    public void swapItems(List<ReportItemViewModel> reports)
    {
        this.reports.clear();
        this.reports.addAll(reports);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CustomerViewHolder holder;

        // A new row view gets a holder stored in its tag, and a recycled view reuses the holder it
        // already has.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);

            holder = new CustomerViewHolder();
            holder.mTxtDate = (TextView) convertView.findViewById(R.id.report_item_date_number);
            holder.mTxtReasonForCall = (TextView) convertView.findViewById(R.id.report_item_reason_for_call);
            holder.mTxtAddress = (TextView) convertView.findViewById(R.id.report_item_address);
            holder.mTxtDistance = (TextView) convertView.findViewById(R.id.report_item_distance);
            holder.mDateContainer = (RelativeLayout) convertView.findViewById(R.id.report_container_date);
            holder.mTxtCustomer = (TextView) convertView.findViewById(R.id.report_item_customer_txt);
            holder.mCustomerAddressDivider = convertView.findViewById(R.id.report_item_divider);

            convertView.setTag(holder);
        }
        else
        {
            holder = (CustomerViewHolder) convertView.getTag();
        }

        holder.mTxtDate.setText(reports.get(position).getDate());
        holder.mTxtReasonForCall.setText(reports.get(position).getReasonForCall());
        // The badge background is tinted with the alpha status colour, and the date text uses the
        // full status colour.
        holder.mDateContainer.getBackground().setColorFilter(reports.get(position).getStatusColorCodeAlpha(), PorterDuff.Mode.SRC_IN);
        holder.mTxtDate.setTextColor(reports.get(position).getStatusColorCode());

        // A null or blank address hides the address line together with its divider.
        if (reports.get(position).getAddress() == null || reports.get(position).getAddress().trim().isEmpty())
        {
            holder.mCustomerAddressDivider.setVisibility(View.GONE);
            holder.mTxtAddress.setVisibility(View.GONE);
        }
        else
        {
            holder.mTxtAddress.setVisibility(View.VISIBLE);
            holder.mCustomerAddressDivider.setVisibility(View.VISIBLE);
            holder.mTxtAddress.setText(reports.get(position).getAddress());
        }

        // A customer name that is null or the literal text null counts as missing. This check runs
        // after the address check and sets the divider again, so it decides the divider's final
        // state. For example, with no address but a named customer, the divider is shown.
        if (reports.get(position).getCustomerName() == null || reports.get(position).getCustomerName().equals("null"))
        {
            holder.mCustomerAddressDivider.setVisibility(View.GONE);
            holder.mTxtCustomer.setVisibility(View.GONE);
        }
        else
        {
            holder.mTxtCustomer.setVisibility(View.VISIBLE);
            holder.mCustomerAddressDivider.setVisibility(View.VISIBLE);
            holder.mTxtCustomer.setText(reports.get(position).getCustomerName());
        }

        // Distance is written only for the nearby type and only when a value is present. Otherwise
        // the text view keeps whatever it already held.
        if (reportType == FRAGMENT_REPORT_TYPE_NEARBY)
        {
            if (reports.get(position).getDistance() != null)
            {
                holder.mTxtDistance.setText(reports.get(position).getDistance());
            }
        }

        return convertView;
    }

    public class CustomerViewHolder
    {
        public TextView mTxtDate;
        public TextView mTxtReasonForCall;
        public TextView mTxtAddress;
        public TextView mTxtDistance;
        public RelativeLayout mDateContainer;
        public TextView mTxtCustomer;
        public View mCustomerAddressDivider;
    }
}
