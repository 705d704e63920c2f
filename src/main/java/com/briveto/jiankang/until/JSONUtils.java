/*
 * Converts JSON text into nested HashMaps and ArrayLists, and turns such maps and lists back into
 * JSON text. parseJSON2Map walks an org.json object and recurses into nested objects, including
 * objects inside arrays. map2JSON and listToJson call each other for nested values and build the
 * text by hand, quoting keys and strings with JSONObject.quote. Each public static method first
 * checks the shared $change hook and hands the call to it when it is set.
 */
package com.briveto.jiankang.until;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * While null, each method runs its own body. Once set, each public method passes its call
     * through access$dispatch as a signature string plus boxed arguments, and returns that result
     * instead.
     */
    public static transient volatile IncrementalChange $change;
    public static final long serialVersionUID = 0L;

    /**
     * 将json格式的字符串转为Map的形式
     * <p>
     * 参数格式：{"username":"user","age":"25"}
     */
    public static Map<String, Object> parseJSON2Map(String json) {
        IncrementalChange change = $change;
        if (change != null)
            return (Map) change.access$dispatch("parseJSON2Map.(Ljava/lang/String;)Ljava/util/Map;", new Object[]{json});
        // A HashMap, so key order in the result follows hashing, not the order of the JSON text.
        Map map = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String k = (String) keys.next();
                Object value = jsonObject.get(k);
                // Array elements that are JSON objects become Maps; any other element is stored
                // as org.json gives it.
                if (value instanceof JSONArray) {  //如果值是一个数组，将数组中的每一项都转换为JSON格式的字符串。然后使用递归的方法同样将其转换为Map形式
                    List list = new ArrayList();
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        Object item = ((JSONArray) value).get(i);
                        list.add(item instanceof JSONObject ? parseJSON2Map(item.toString()) : item);
                    }
                    map.put(k, list);
                } else if (value instanceof JSONObject) {
                    // A nested object is turned back into text and parsed again, so {"a":{"b":1}}
                    // yields a map whose "a" entry is itself a map holding "b" → 1.
                    Map vmap = parseJSON2Map(value + "");
                    map.put(k, vmap);
                } else {
                    // Strings, numbers, booleans and org.json's null sentinel are stored exactly
                    // as JSONObject.get returned them.
                    map.put(k, value);
                }
            }
        } catch (Exception e) {
            // A malformed string only prints the trace. The method still returns the map, holding
            // the keys copied before the failure, or nothing if the text did not parse.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * map转成为json
     */

    public static String map2JSON(Map<String, Object> map) {
        IncrementalChange change = $change;
        if (change != null)
            return (String) change.access$dispatch("map2JSON.(Ljava/util/Map;)Ljava/lang/String;", new Object[]{map});
        Set<String> keyset = map.keySet();
        StringBuffer json = new StringBuffer();
        json.append("{");
        String key;
        Object value;
        for (Iterator<String> it = keyset.iterator(); it.hasNext(); ) {
            key = it.next();
            value = map.get(key);
            // quote adds the surrounding double quotes and escapes quotes, backslashes and control
            // characters inside the key.
            json.append(JSONObject.quote(key) + ":");
            if (value instanceof Map) {
                json.append(map2JSON((Map<String, Object>) value));
            } else if (value instanceof List) {
                // Any List is handed to listToJson, which writes maps, lists and plain values.
                json.append(listToJson((List<Map<String, Object>>) value));
            } else if (value instanceof String) {
                json.append(JSONObject.quote((String) value));
            } else {
                // Anything else is written as its toString text, unchecked, so numbers and
                // booleans come out bare and a null value becomes the literal null.
                json.append(value);
            }

            // A comma is added only when another key follows, so there is no trailing comma and an
            // empty map gives {}.
            if (it.hasNext()) {
                json.append(",");
            }

        }

        json.append("}");
        return json.toString();
    }

    /**
     * list转为json
     */
    public static String listToJson(List<Map<String, Object>> list) {
        IncrementalChange change = $change;
        if (change != null)
            return (String) change.access$dispatch("listToJson.(Ljava/util/List;)Ljava/lang/String;", new Object[]{list});
        // index counts the items written so far, and comparing it with list.size() decides the
        // separator. For three items, commas follow only the first and second, and an empty list
        // gives [].
        int index = 0;
        StringBuffer json = new StringBuffer();
        json.append("[");
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            Object item = it.next();
            index++;
            // Each element's type is checked, so the list may mix maps, nested lists, strings and
            // plain values despite its declared element type.
            if (item instanceof Map) {
                json.append(map2JSON((Map<String, Object>) item));
            } else if (item instanceof List) {
                json.append(listToJson((List<Map<String, Object>>) item));
            } else if (item instanceof String) {
                json.append(JSONObject.quote((String) item));
            } else {
                json.append(item);
            }

            if (index < list.size()) {
                json.append(",");
            }

        }
        json.append("]");
        return json.toString();
    }

    public JSONUtils() {
        initNoArgs();
    }

    JSONUtils(Object[] args, InstantReloadException reloadException) {
        initWithArgs(args, reloadException);
    }

    // Instant Run hook: invokes Object methods on behalf of a hot-swapped class
    public static Object access$super(JSONUtils utils, String name, Object... args) {
        try {
            Object result;
            // Selects a case by the hash of name, then unboxes args as each Object method needs,
            // such as a Number for the timed wait. An unknown hash throws InstantReloadException
            // naming the string, its hash and this class.
            switch (name.hashCode()) {
                case -2128160755:
                    result = utils.superToString();
                    break;
                case -1554832987:
                    utils.superFinalize();
                    result = null;
                    break;
                case -1021472056:
                    utils.superWait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case 244142972:
                    utils.superWait();
                    result = null;
                    break;
                case 1814730534:
                    result = Boolean.valueOf(utils.superEquals(args[0]));
                    break;
                case 2025021518:
                    result = utils.superClone();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{name, Integer.valueOf(name.hashCode()), "com/briveto/jiankang/until/JSONUtils"}));
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void initNoArgs() {
        IncrementalChange change = $change;
        if (change != null) {
            Object[] initArgs = (Object[]) change.access$dispatch("init$args.([Lcom/briveto/jiankang/until/JSONUtils;[Ljava/lang/Object;)Ljava/lang/Object;", new Object[]{null, new Object[0]});
            Object[] bodyArgs = (Object[]) initArgs[0];

            initWithArgs(initArgs, null);
            // The instance is stored only after initWithArgs has run. Then init$body runs the
            // hook's constructor body with this instance as the first element of its arguments.
            bodyArgs[0] = this;
            change.access$dispatch("init$body.(Lcom/briveto/jiankang/until/JSONUtils;[Ljava/lang/Object;)V", new Object[]{bodyArgs});
        }
    }

    private void initWithArgs(Object[] args, InstantReloadException reloadException) {
        try {
            // One known hash re-enters initNoArgs and the other returns without work. Any other
            // string ends in InstantReloadException.
            switch (((String) args[1]).hashCode()) {
                case 1029090003:
                    initNoArgs();
                    return;
                case -1968665286:
                    return;
            }
            throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s", new Object[]{(String) args[1], Integer.valueOf(((String) args[1]).hashCode()), "com/briveto/jiankang/until/JSONUtils"}));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any Throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced. It lets callers write throw
        // rethrow(t), so the compiler sees that the path ends there.
        throw (T) thrown;
    }

    /**
     * Private bridges to Object's own implementations, which the static access$super cannot reach
     * through super itself.
     */
    private String superToString() {
        return super.toString();
    }

    private void superFinalize() throws Throwable {
        super.finalize();
    }

    private void superWait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void superWait() throws InterruptedException {
        super.wait();
    }

    private boolean superEquals(Object other) {
        return super.equals(other);
    }

    private Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }
}
