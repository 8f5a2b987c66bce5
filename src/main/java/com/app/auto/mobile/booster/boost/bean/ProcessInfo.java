/*
 * Holds one scan entry built by ProcessCleaner: its pid, memory size, and the selected and checked
 * flags. As ProcessCleaner fills it, label carries the process or package name used for stopping,
 * while packageName carries the app's display label.
 */
package com.app.auto.mobile.booster.boost.bean;

import com.app.auto.mobile.booster.StringCipher;

import java.io.Serializable;

public class ProcessInfo implements Serializable{
	
    /**
     * Stays -1 until setPid assigns a process.
     */
    int pid = -1;

    String packageName = "";

    String label = "";
    
    long memory = 0;
    
    float cpuUsage = 0;
    
    boolean selected = false;
    
    boolean checked = false;
    
    public long lastUpdate = 0;
    
    public long lastCheck = 0;
    
    boolean ignored = false;
    

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public float getCpuUsage() {
        return cpuUsage;
    }

    public long getMemory() {
        return memory;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public int getPid() {
        return pid;
    }

    @Override
    public String toString() {
        // Joins label and cpuUsage between two fixed text pieces.
        return StringCipher.decrypt("") + label + StringCipher.decrypt("") + cpuUsage;
    }
}
