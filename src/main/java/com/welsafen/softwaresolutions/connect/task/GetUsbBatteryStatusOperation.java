/*
 * Fetches a status page from the wireless USB endpoint over plain HTTP. It extracts the battery
 * state and the free, total and block space by searching the page text for markers and cutting
 * substrings at fixed offsets. executeOperation must run before getUsbStatus, which only bundles
 * the fields as last set. If the fetch fails, all four fields keep their previous values, which
 * are null on a fresh instance. A field whose parse throws also keeps its previous value.
 */
package com.welsafen.softwaresolutions.connect.task;

import com.github.sardine.Sardine;
import com.welsafen.softwaresolutions.connect.viewmodels.UsbStatusViewModel;
import com.welsafen.softwaresolutions.connect.webservices.WirelessUsbConfig;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class GetUsbBatteryStatusOperation {

    public Sardine sardine;
    public String batteryState;
    public String freeSpace;
    public String totalSpace;
    public String blockSpace;

    public GetUsbBatteryStatusOperation() {
        sardine = new PlainHttpSardine();
    }

    public final String parseBatteryState(String html){
        String response = null;
        if(html != null){
            response = html.substring(html.indexOf("batteryStatus"));
            // The value starts seven characters past "state", which is the word plus two
            // characters, and ends one character before "></span>". If any marker is missing,
            // indexOf returns -1 and substring throws; executeOperation catches that.
            response = response.substring(response.indexOf("state")+5+2, response.indexOf("></span>")-1);
        }
        return response;
    }

    public final String parseFreeSpace(String html){
        String response = null;
        if(html != null){
            response = html.substring(html.indexOf("spaceStatus"));
            // The value runs from six characters past "free" to two characters before "total", so
            // "free" must come before "total" in the section.
            response = response.substring(response.indexOf("free")+4+2, response.indexOf("total")-2);
        }
        return response;
    }

    public final String parseBlockSpace(String html){
        String response = null;
        if(html != null){
            response = html.substring(html.indexOf("spaceStatus"));
            // The value starts seven characters past "block" and ends at the next double quote.
            response = response.substring(response.indexOf("block")+5+2);
            response = response.substring(0,response.indexOf("\""));
        }
        return response;
    }

    public final String parseTotalSpace(String html){
        String response = null;
        if(html != null){
            response = html.substring(html.indexOf("spaceStatus"));
            // The value starts seven characters past "total" and ends at the next double quote.
            response = response.substring(response.indexOf("total")+5+2);
            response = response.substring(0,response.indexOf("\""));
        }

        return response;
    }

    public void executeOperation(){
        try {
            // The request blocks the calling thread until the whole page is read.
            InputStream inputStream = sardine.get(WirelessUsbConfig.ENDPOINT_WIRELESS_USB_SANDISK_STATUS);
            String receivedData = IOUtils.toString(inputStream, "UTF8");
            // Each parse has its own try, so one malformed section does not stop the others.
            try {
                batteryState = parseBatteryState(receivedData);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                freeSpace = parseFreeSpace(receivedData);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                totalSpace = parseTotalSpace(receivedData);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                blockSpace = parseBlockSpace(receivedData);
            }catch (Exception e){
                e.printStackTrace();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public UsbStatusViewModel getUsbStatus(){
        return new UsbStatusViewModel(batteryState, freeSpace, totalSpace, blockSpace);
    }
}
