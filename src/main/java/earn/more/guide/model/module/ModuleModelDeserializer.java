/*
 * Turns a JSON array of page modules into a ModuleModel, with one ModuleData for each element that
 * is kept, in input order. Each element needs a "type" and an "options" object. The numeric type
 * decides which parts of options are read and whether they become banners, gifts or recommended
 * sales, and each list is parsed by a fresh default Gson. Elements whose options have no non-null
 * "data" are dropped before the switch, and unknown types are kept with only their type set.
 */
package earn.more.guide.model.module;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import earn.more.guide.model.module.data.Banner;
import earn.more.guide.model.module.data.Gift;
import earn.more.guide.model.module.data.RecommendSale;
import earn.more.guide.util.DebugLog;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class ModuleModelDeserializer implements JsonDeserializer<ModuleModel> {

    public static final String TAG = "ModuleModelDeserializer";

    @Override
    public ModuleModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        //最外层数据
        JsonArray jsonArray = json.getAsJsonArray();


        ModuleModel model = new ModuleModel();
        Iterator<JsonElement> iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            JsonElement mElement = iterator.next();
            JsonObject mObj = mElement.getAsJsonObject();
            ModuleData moduleData = new ModuleData();
            // The value -1 remains when "type" is not a primitive: setType is skipped and the
            // switch goes to default. A missing "type" key makes get() return null, and the call
            // below then throws.
            int type = -1;
            if (mObj.get("type").isJsonPrimitive()) {
                // getAsInt also parses a numeric string such as "13", but non-numeric text throws
                // NumberFormatException.
                type = mObj.get("type").getAsInt();
                moduleData.setType(type);
            }

            JsonObject optionsObject = mObj.get("options").getAsJsonObject();
            JsonElement dataElement = optionsObject.get("data");
            // This skip applies to every type, including type 7, even though its branch reads
            // top_data, left_data and right_data rather than data.
            if (dataElement == null || dataElement.isJsonNull()) {
                //dataElement 为空
                continue;
            }
            DebugLog.log(TAG, mObj.toString());
            switch (type) {
                // Because there is no break here, type 1 runs the type 13 code, and both produce a
                // banner list from data.
                case 1:

                case 13:
                {
                    JsonArray dataArray = dataElement.getAsJsonArray();
                    moduleData.setBannerList(new Gson().fromJson(dataArray.toString(), new TypeToken<List<Banner>>() {
                    }.getType()));
                }
                break;

                case 5: {
                    JsonArray dataArray = dataElement.getAsJsonArray();
                    moduleData.setBannerList(new Gson().fromJson(dataArray.toString(), new TypeToken<List<Banner>>() {
                    }.getType()));

                    Banner banner = new Banner();
                    // The keys pic, more_url and action_json must all exist: get() returns null
                    // for a missing key, and isJsonNull() would then throw. A JSON null value just
                    // leaves that Banner field unset.
                    if (!optionsObject.get("pic").isJsonNull()) {
                        banner.setImgUrl(optionsObject.get("pic").getAsString());
                    }

                    if (!optionsObject.get("more_url").isJsonNull()) {
                        banner.setUrl(optionsObject.get("more_url").getAsString());
                    }
                    if (!optionsObject.get("action_json").isJsonNull()) {
                        banner.setActionJsonString(optionsObject.get("action_json").getAsString());
                    }

                    moduleData.setBanner(banner);

                }
                break;

                case 7: {
                    JsonArray topArray = optionsObject.get("top_data").getAsJsonArray();
                    JsonArray leftArray = optionsObject.get("left_data").getAsJsonArray();
                    JsonArray rightArray = optionsObject.get("right_data").getAsJsonArray();
                    // The left and right arrays are appended in place to the parsed top array,
                    // giving one gift list ordered top, then left, then right. For example, 2 top,
                    // 1 left and 3 right items give 6 gifts, with the left one at index 2.
                    topArray.addAll(leftArray);
                    topArray.addAll(rightArray);
                    moduleData.setGiftList(new Gson().fromJson(topArray.toString(), new TypeToken<List<Gift>>() {
                    }.getType()));

                }
                break;


                case 17:
                case 16: {
                    // type 16、17 与 3、10 一样按礼品解析
                }

                case 3:
                case 10: {
                    JsonArray dataArray = dataElement.getAsJsonArray();

                    moduleData.setGiftList(new Gson().fromJson(dataArray.toString(), new TypeToken<List<Gift>>() {
                    }.getType()));
                }

                break;

                case 8: {//推荐

                    JsonArray dataArray = dataElement.getAsJsonArray();

                    List<RecommendSale> dataList = new Gson().fromJson(dataArray.toString(), new TypeToken<List<RecommendSale>>() {
                    }.getType());
                    // As in type 5, title and more_url must be present as keys. A null value
                    // leaves the title or extra URL unset.
                    if (!optionsObject.get("title").isJsonNull()) {
                        moduleData.setTitle(optionsObject.get("title").getAsString());
                    }
                    if (!optionsObject.get("more_url").isJsonNull()) {
                        moduleData.setExtraUrl(optionsObject.get("more_url").getAsString());
                    }
                    moduleData.setRecommendSaleList(dataList);
                }
                break;
                // Unknown types, including -1, reach this point and are still added, with no list
                // filled.
                default:
                    break;
            }

            model.getModuleList().add(moduleData);

        }

        return model;
    }


}
