/*
 * Holds a screen's string values as separate observable LiveData cells, so views can watch each
 * value and redraw when it changes. Each field has a getter that returns the MutableLiveData
 * object itself and a setter that calls setValue on it. Because the getter exposes the mutable
 * object, callers can also set or post values directly without going through the setter. Every
 * cell except shamstate starts with no value, so its observers receive nothing until the first
 * set. When obtained through a ViewModelProvider, one instance survives configuration changes of
 * its owner.
 */
package com.spark.sparkactclin;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ItemViewModel extends ViewModel {
    /**
     * The device identity cells start with a null value and stay null until their setters run.
     */
    private MutableLiveData<String> firmwareString = new MutableLiveData<>();
    private MutableLiveData<String> modelString = new MutableLiveData<>();
    private MutableLiveData<String> hardwareString = new MutableLiveData<>();
    private MutableLiveData<String> serialString = new MutableLiveData<>();
    private MutableLiveData<String> shamString = new MutableLiveData<>();
    private MutableLiveData<String> errorString = new MutableLiveData<>();
    /**
     * There are two parallel parameter sets, suffixed 1 and 2, and each has its own stim, pulse
     * width and frequency cell. A setter for set 1 never touches set 2.
     */
    private MutableLiveData<String> stim1String = new MutableLiveData<>();
    private MutableLiveData<String> pulseWidth1String = new MutableLiveData<>();
    private MutableLiveData<String> frequency1String = new MutableLiveData<>();
    private MutableLiveData<String> stim2String = new MutableLiveData<>();
    private MutableLiveData<String> pulseWidth2String = new MutableLiveData<>();
    private MutableLiveData<String> frequency2String = new MutableLiveData<>();
    /**
     * cycleinterval and cyclebreak are reached through getInterval/setInterval and
     * getBreak/setBreak, not through accessors named after the fields.
     */
    private MutableLiveData<String> cycleinterval = new MutableLiveData<>();
    private MutableLiveData<String> cyclebreak = new MutableLiveData<>();
    private MutableLiveData<String> swA = new MutableLiveData<>();
    private MutableLiveData<String> swB = new MutableLiveData<>();
    private MutableLiveData<String> impA = new MutableLiveData<>();
    private MutableLiveData<String> impB = new MutableLiveData<>();
    private MutableLiveData<String> mod = new MutableLiveData<>();
    private MutableLiveData<String> modFreq = new MutableLiveData<>();
    private MutableLiveData<String> modIndex = new MutableLiveData<>();
    /**
     * This is the only cell with an initial value. An observer attached before any set receives
     * "0" at once. It is separate from shamString and is reached through getShamStateSetting.
     */
    private MutableLiveData<String> shamstate= new MutableLiveData<>("0");
    private MutableLiveData<String> steptype= new MutableLiveData<>();
    private MutableLiveData<String> fixedramptime= new MutableLiveData<>();
    private MutableLiveData<String> fixedrampdowntime= new MutableLiveData<>();
    private MutableLiveData<String> lockstate=new MutableLiveData<>();
    private MutableLiveData<String>  shutoffstate=new MutableLiveData<>();
    private MutableLiveData<String>  autoDecState=new MutableLiveData<>();
    private MutableLiveData<String> polaritystate= new MutableLiveData<>();



    /**
     * Returns the live cell, not its current value. Read the value with getValue(), which returns
     * null before the first set.
     */
    public MutableLiveData<String> getFirmwareString() {
        return firmwareString;
    }

    /**
     * setValue is LiveData's main-thread update and throws if called from another thread.
     * Background code must call postValue on the object returned by the getter instead.
     */
    public void setFirmwareString(String firmwareString) {
        this.firmwareString.setValue(firmwareString);
    }

    public  MutableLiveData<String> getModelString() {
        return modelString;
    }

    public void setModelString(String modelString) {

        this.modelString.setValue(modelString);
    }

    public MutableLiveData<String> getHardwareString() {
        return hardwareString;
    }

    public void setHardwareString(String hardwareString) {
        this.hardwareString.setValue(hardwareString);
    }

    public  MutableLiveData<String> getSerialString() {
        return serialString;
    }
    public void setSerialString(String serialString) {
        this.serialString.setValue(serialString);

    }

    public  MutableLiveData<String> getShamString() {
        return shamString;
    }
    public void setShamString(String shamString){
        this.shamString.setValue(shamString);
    }

    public  MutableLiveData<String> getErrorString() {
        return errorString;
    }
    public void setErrorString(String errorString){
        this.errorString.setValue(errorString);
    }

    public  MutableLiveData<String> getStim1String() {
        return stim1String;
    }
    /**
     * The parameter name drops the 1, but this writes only stim1String.
     */
    public void setStim1String(String stimString){
        stim1String.setValue(stimString);
    }
    public  MutableLiveData<String> getPulseWidth1String() {
        return pulseWidth1String;
    }
    public void setPulseWidth1String(String pulseWidthString){
        pulseWidth1String.setValue(pulseWidthString);
    }
    public  MutableLiveData<String> getFrequency1String() {
        return frequency1String;
    }
    public void setFrequency1String(String frequencyString){
        frequency1String.setValue(frequencyString);
    }
    public  MutableLiveData<String> getStim2String() {
        return stim2String;
    }
    public void setStim2String(String stimString){
        stim2String.setValue(stimString);
    }
    public  MutableLiveData<String> getPulseWidth2String() {
        return pulseWidth2String;
    }
    public void setPulseWidth2String(String pulseWidthString){
        pulseWidth2String.setValue(pulseWidthString);
    }
    public  MutableLiveData<String> getFrequency2String() {
        return frequency2String;
    }
    public void setFrequency2String(String frequencyString){
        frequency2String.setValue(frequencyString);
    }
    /**
     * Exposes cycleinterval. The accessor name does not follow the field name.
     */
    public MutableLiveData<String> getInterval() {
        return cycleinterval;
    }
    public void setInterval(String val){
        cycleinterval.setValue(val);
    }
    public MutableLiveData<String> getBreak() {
        return cyclebreak;
    }
    public void setBreak(String val){
        cyclebreak.setValue(val);
    }

    /**
     * The remaining accessors use the same pattern in compact form: a getter that returns the cell
     * and a setter that calls setValue on it.
     */
    public MutableLiveData<String> getSwA() { return swA; }
    public void setSwA(String value) { swA.setValue(value); }

    public MutableLiveData<String> getSwB() { return swB; }
    public void setSwB(String value) { swB.setValue(value);  }

    public MutableLiveData<String> getImpA() { return impA; }
    public void setImpA(String value) {
        impA.setValue(value);
    }

    public MutableLiveData<String> getImpB() { return impB; }
    public void setImpB(String value) { impB.setValue(value); }

    public MutableLiveData<String> getMod() { return mod; }
    public void setMod(String value) {
        mod.setValue(value);
    }

    public MutableLiveData<String> getModFreq() { return modFreq; }
    public void setModFreq(String value) {
        modFreq.setValue(value);
    }

    public MutableLiveData<String> getModIndex() { return modIndex; }
    public void setModIndex(String value) {
        modIndex.setValue(value);
    }

    /**
     * Returns shamstate, whose value is "0" until it is first set, unlike the null start of every
     * other cell.
     */
    public MutableLiveData<String> getShamStateSetting() {return shamstate;}
    public void setShamStateSetting(String val){shamstate.setValue(val);}

    public MutableLiveData<String> getStepType() { return steptype; }
    public void setStepType(String val){ steptype.setValue(val); }

    public MutableLiveData<String> getFixedRampTime() { return fixedramptime; }
    public void setFixedRampTime(String val){ fixedramptime.setValue(val); }

    public MutableLiveData<String> getFixedRampDownTime() { return fixedrampdowntime; }
    public void setFixedRampDownTime(String val){ fixedrampdowntime.setValue(val); }

    public MutableLiveData<String> getLockState(){ return lockstate; }
    public void setLockState(String val){ lockstate.setValue(val); }

    public MutableLiveData<String> getShutoffState(){ return shutoffstate; }
    public void setShutoffState(String val){ shutoffstate.setValue(val); }

    public MutableLiveData<String> getAutoDecState(){ return autoDecState; }
    public void setAutoDecState(String val){ autoDecState.setValue(val); }

    /**
     * Watch this cell to react to polarity changes. Getting it does not create or reset a value.
     */
    public MutableLiveData<String> getPolarityState(){ return polaritystate; }

    /**
     * Setting the same string again still notifies active observers, because setValue does not
     * compare the new value with the old one.
     */
    public void setPolarityState(String val){ polaritystate.setValue(val); }
}
