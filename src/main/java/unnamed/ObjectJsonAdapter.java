/*
 * Moshi adapter for values typed as Object. Reading peeks the next token and maps its ordinal to a
 * list, map, string, double or boolean adapter, all created once in the constructor, and skips
 * nulls. Writing looks up an adapter for the value's runtime class on every call.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectJsonAdapter extends JsonSerializer {
    public final JsonSerializer booleanAdapter;
    public final JsonSerializer doubleAdapter;
    public final JsonSerializer listAdapter;
    public final JsonSerializer mapAdapter;
    public final Moshi moshi;
    public final JsonSerializer stringAdapter;

    public ObjectJsonAdapter(Moshi moshi) {
        this.moshi = moshi;
        Set set = JsonUtil.NO_ANNOTATIONS;
        this.listAdapter = moshi.adapter(List.class, set, null);
        this.mapAdapter = moshi.adapter(Map.class, set, null);
        this.stringAdapter = moshi.adapter(String.class, set, null);
        this.doubleAdapter = moshi.adapter(Double.class, set, null);
        this.booleanAdapter = moshi.adapter(Boolean.class, set, null);
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        // Ordinals 0, 2, 5, 6 and 7 go to the list, map, string, double and boolean adapters, so
        // every number is read as a Double. Ordinal 8 is skipped and returns null, and any other
        // ordinal throws with the token description and reader path.
        int ordinalOf = ModifierHelper.ordinalOf(jsonReader.peek());
        if (ordinalOf == 0) {
            return this.listAdapter.fromJson(jsonReader);
        }
        if (ordinalOf == 2) {
            return this.mapAdapter.fromJson(jsonReader);
        }
        if (ordinalOf == 5) {
            return this.stringAdapter.fromJson(jsonReader);
        }
        if (ordinalOf != 6) {
            if (ordinalOf == 7) {
                return this.booleanAdapter.fromJson(jsonReader);
            }
            if (ordinalOf == 8) {
                jsonReader.skipValue();
                return null;
            }
            ElementErrors.throwUnexpectedToken("Expected a value but was ", LabelFormatter.describe(jsonReader.peek()), " at path ", jsonReader.getPath());
            return null;
        }
        return this.doubleAdapter.fromJson(jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) {
        Class<?> cls = obj.getClass();
        // A bare Object instance has no fields and is written as an empty JSON object.
        if (cls == Object.class) {
            jsonWriter.beginObject();
            jsonWriter.e = false;
            jsonWriter.close(3, 5, '}');
            return;
        }
        // Maps and collections are looked up by interface, so a LinkedHashMap or ArrayList uses
        // the Map or Collection adapter rather than one for its concrete class. Other values use
        // their exact class.
        if (Map.class.isAssignableFrom(cls)) {
            cls = Map.class;
        } else if (Collection.class.isAssignableFrom(cls)) {
            cls = Collection.class;
        }
        this.moshi.adapter(cls, JsonUtil.NO_ANNOTATIONS, null).toJson(jsonWriter, obj);
    }

    @Override
    public final String toString() {
        return "JsonAdapter(Object)";
    }
}
