/*
 * Holds the parsed list of page modules and offers parseJsonArray. That method hands an org.json
 * array to a Gson instance that has ModuleModelDeserializer registered, so that each array element
 * becomes a ModuleData.
 */
package earn.more.guide.model.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import earn.more.guide.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ModuleModel extends BaseModel {

    private List<ModuleData> moduleList = new ArrayList<>();

    public ModuleModel() {
        if (moduleList == null) {
            moduleList = new ArrayList<>();
        }
    }

    public List<ModuleData> getModuleList() {
        return moduleList;
    }


    public static List<ModuleData> parseJsonArray(JSONArray jsonArray) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ModuleModel.class, new ModuleModelDeserializer());
        builder.serializeNulls();
        Gson gson = builder.create();
        // The array makes a round trip through its text form. The returned list is the model's own
        // field, not a copy.
        return gson.fromJson(jsonArray.toString(), ModuleModel.class).getModuleList();
    }
}
