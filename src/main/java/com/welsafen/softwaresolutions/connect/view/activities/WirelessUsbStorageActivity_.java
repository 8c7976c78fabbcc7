/*
 * Wraps WirelessUsbStorageActivity with AndroidAnnotations plumbing for view binding, click
 * wiring, thread hops and an intent builder. onCreate registers the activity with its own
 * OnViewChangedNotifier and then sets the layout. Each setContentView then fires
 * notifyViewChanged, which calls onViewChanged to bind the superclass's view fields, attach click
 * handlers and finally call initViews. The display, refreshRecyclerViewData and setupViews
 * overrides post the superclass body to the main thread. gatherInfo, getUsbStatusInfo and
 * prepareShareIntentAndLaunch run theirs on BackgroundExecutor, so callers return before the work
 * happens.
 */
package com.welsafen.softwaresolutions.connect.view.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.softwaresolutions.connect.R;
import com.welsafen.softwaresolutions.connect.view.custom.BatteryImageView;
import com.welsafen.softwaresolutions.connect.viewmodels.UsbStatusViewModel;
import com.welsafen.softwaresolutions.connect.viewmodels.domain.FileViewModel;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WirelessUsbStorageActivity_
    extends WirelessUsbStorageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This is the notifier fired from every setContentView, so it must be the one this activity
     * registers with during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration below and any made
        // while super.onCreate runs land on it. The previous notifier is put back right after, so
        // the swap does not outlast onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns. This call fires notifyViewChanged,
        // which binds the view fields and runs initViews.
        setContentView(R.layout.wireless_storage_activity);
    }

    /**
     * Every setContentView overload notifies once the new content is in place, so fields are
     * re-bound and initViews runs again whenever the content is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose startForResult chooses between a fragment, an Activity and a plain
     * Context.
     */
    public static WirelessUsbStorageActivity_.IntentBuilder_ intent(Context context) {
        return new WirelessUsbStorageActivity_.IntentBuilder_(context);
    }

    /**
     * With this variant, results are delivered to the fragment's onActivityResult rather than to
     * its host activity.
     */
    public static WirelessUsbStorageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WirelessUsbStorageActivity_.IntentBuilder_(fragment);
    }

    /**
     * The cast is unchecked, so an id whose view has another class fails with ClassCastException
     * at the assignment in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs on every notifyViewChanged and looks up each field from the current content. Ids
     * missing from the layout give null, and the null checks below then skip wiring that handler
     * instead of failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mediaRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_report_media_list));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        webAddressView = ((TextView) hasViews.internalFindViewById(R.id.welsafen_connect_web_address));
        hasViews.internalFindViewById(R.id.actionbar_drop_shadow);
        selectedFilesCountView = ((TextView) hasViews.internalFindViewById(R.id.number_of_files_selected));
        CheckBox selectAllCheckbox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_select_all));
        doneButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_action_done));
        memoryStatusView = ((TextView) hasViews.internalFindViewById(R.id.txt_memory_status));
        batteryImage = ((BatteryImageView) hasViews.internalFindViewById(R.id.img_battery_status));
        batteryInfoContainer = hasViews.internalFindViewById(R.id.container_battery_info);
        View view_backArrow = hasViews.internalFindViewById(R.id.back_arrow);
        // Taps on the done button, the web address and the back arrow are forwarded to the
        // matching superclass handlers.
        if (doneButton!= null) {
            doneButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WirelessUsbStorageActivity_.this.onButtonDonePressed();
                }

            }
            );
        }
        if (webAddressView!= null) {
            webAddressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WirelessUsbStorageActivity_.this.onWelsafenSupportLinkPressed();
                }

            }
            );
        }
        if (view_backArrow!= null) {
            view_backArrow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WirelessUsbStorageActivity_.this.onButtonHomeTapped();
                }

            }
            );
        }
        // Called last, so initViews sees every field bound and every listener attached.
        initViews();
    }

    /**
     * The intent targets WirelessUsbStorageActivity_ itself, so the wiring in this class is what
     * runs. The intent, context and lastOptions fields come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<WirelessUsbStorageActivity_.IntentBuilder_>
    {

        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), com.welsafen.softwaresolutions.connect.view.activities.WirelessUsbStorageActivity_.class);
            // Kept so that startForResult can route the result to the fragment; the builder's
            // context is the fragment's host activity.
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the fragment first, then an Activity with the builder's last options. A
         * non-Activity context can only use startActivity, so the requestCode is dropped and no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Bridge to the superclass body, called from the Runnable below. Each underscored method in
     * this class follows the same pattern.
     */
    void displayErrorMessage_() {
        super.displayErrorMessage();
    }

    /**
     * Hands the superclass body to the main thread through UiThreadExecutor, so it may run after
     * this method returns. It can therefore be called from background threads.
     */
    @Override
    public void displayErrorMessage() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                displayErrorMessage_();
            }

        }
        , 0L);
    }

    void displayMedia_() {
        super.displayMedia();
    }

    @Override
    public void displayMedia() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                displayMedia_();
            }

        }
        , 0L);
    }

    void displayNumberOfSelectedFiles_() {
        super.displayNumberOfSelectedFiles();
    }

    @Override
    public void displayNumberOfSelectedFiles() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                displayNumberOfSelectedFiles_();
            }

        }
        , 0L);
    }

    void displayUsbStatus_(final UsbStatusViewModel usbStatusViewModel) {
        super.displayUsbStatus(usbStatusViewModel);
    }

    /**
     * The Runnable captures the view model and passes it along unchanged when it runs, so any
     * changes made to it in the meantime are seen by the superclass body.
     */
    @Override
    public void displayUsbStatus(final UsbStatusViewModel usbStatusViewModel) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                displayUsbStatus_(usbStatusViewModel);
            }

        }
        , 0L);
    }

    void gatherInfo_() {
        super.gatherInfo();
    }

    /**
     * Runs the superclass body on a BackgroundExecutor thread, so that body must not touch views
     * directly. Any Throwable, including an Error, is handed to the default uncaught exception
     * handler along with the worker thread.
     */
    @Override
    public void gatherInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    gatherInfo_();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void getUsbStatusInfo_() {
        super.getUsbStatusInfo();
    }

    /**
     * Uses the same background run and error hand-off as gatherInfo.
     */
    @Override
    public void getUsbStatusInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    getUsbStatusInfo_();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void prepareShareIntentAndLaunch_(final List<byte[]> attachments, final ArrayList<FileViewModel> files) {
        super.prepareShareIntentAndLaunch(attachments, files);
    }

    /**
     * Both lists reach the background task as the same objects, not copies, so the caller has to
     * leave them unchanged until the superclass body has run.
     */
    @Override
    public void prepareShareIntentAndLaunch(final List<byte[]> attachments, final ArrayList<FileViewModel> files) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    prepareShareIntentAndLaunch_(attachments, files);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void refreshRecyclerViewData_() {
        super.refreshRecyclerViewData();
    }

    @Override
    public void refreshRecyclerViewData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                refreshRecyclerViewData_();
            }

        }
        , 0L);
    }

    void setupViews_() {
        super.setupViews();
    }

    /**
     * This is also posted, so code that follows a setupViews call cannot rely on its effects yet.
     */
    @Override
    public void setupViews() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                setupViews_();
            }

        }
        , 0L);
    }

}
