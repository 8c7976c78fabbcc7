/*
 * Holds four status strings read from a USB device: battery level, free memory, total memory and
 * memory block. isValid checks that all four are present. getBatteryStatus maps the battery string
 * to the BatteryStatus enum, and the memory getters return their strings unchanged.
 */
package com.welsafen.softwaresolutions.connect.viewmodels;

public class UsbStatusViewModel {

    public String batteryLevel;
    public String freeMemory;
    public String totalMemory;
    public String memoryBlock;

    public enum BatteryStatus {
        CRITICAL,
        LOW,
        MED,
        HIGH,
        CHARGING,
        CHARGED
    }

    public UsbStatusViewModel(String batteryLevel, String freeMemory, String totalMemory, String memoryBlock) {
        this.batteryLevel = batteryLevel;
        this.freeMemory = freeMemory;
        this.totalMemory = totalMemory;
        this.memoryBlock = memoryBlock;
    }

    /**
     * Callers should check this before getBatteryStatus, since that method switches on
     * batteryLevel and a switch on a null String throws NullPointerException.
     */
    public boolean isValid() {
        return (batteryLevel != null && freeMemory != null && totalMemory != null && memoryBlock != null);
    }

    /**
     * Matching is exact and case-sensitive; for example "low" gives LOW, while "Low" or any
     * unknown string gives null.
     */
    public BatteryStatus getBatteryStatus() {
        BatteryStatus batteryStatus = null;

        switch (batteryLevel) {
            case "critical":
                batteryStatus = BatteryStatus.CRITICAL;
                break;
            case "low":
                batteryStatus = BatteryStatus.LOW;
                break;
            case "med":
                batteryStatus = BatteryStatus.MED;
                break;
            case "charged":
                batteryStatus = BatteryStatus.CHARGED;
                break;
            case "high":
                batteryStatus = BatteryStatus.HIGH;
                break;
            case "charging":
                batteryStatus = BatteryStatus.CHARGING;
                break;
        }

        return batteryStatus;
    }

    public String getFreeMemory() {
        return freeMemory;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public String getMemoryBlock() {
        return memoryBlock;
    }


}
