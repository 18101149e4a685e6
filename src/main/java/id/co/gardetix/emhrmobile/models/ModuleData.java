/*
 * Gson wrapper holding the JSON "modules" array as a list of Module; it is null if the key is
 * missing.
 */
package id.co.gardetix.emhrmobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Modules enabled for the company.
 */
public class ModuleData {
    @SerializedName("modules")
    @Expose
    private List<Module> modules;

    public List<Module> getModules() {
        return modules;
    }
}
