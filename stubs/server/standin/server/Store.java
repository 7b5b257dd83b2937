// Stand-in for the app's backend (REST server): the data it keeps. One list of JSON objects per
// resource name (the first path segment of the endpoints, e.g. "SalePoint", "DistributionTask"),
// ids from one sequence shared by all resources, uploaded file contents, and the relations
// between resources: a stored "xId" is shown to the app as the object "x" it points at.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Store {

    /** Depth to which related objects are filled in when an object is shown. */
    static final int DEPTH = 3;

    /** resource -> (field -> resource it points at); the stored key is field + "Id". */
    private static final Map<String, Map<String, String>> LINKS = new HashMap<>();
    /** resource -> (field -> resource); the stored value is a list of ids. */
    private static final Map<String, Map<String, String>> LIST_LINKS = new HashMap<>();

    static {
        link("Account", "avatar", "File");
        link("Account", "supervisor", "Account");
        link("SalePoint", "category", "SalePointCategory");
        link("SalePoint", "type", "SalePointType");
        link("SalePoint", "region", "Region");
        link("SalePoint", "seller", "Seller");
        link("SalePoint", "salesAgent", "Account");
        link("SalePoint", "agent", "Account");
        listLink("SalePoint", "directions", "SaleDirection");
        link("Routes", "agent", "Account");
        listLink("Routes", "salePoints", "SalePoint");
        link("DistributionTask", "author", "Account");
        link("DistributionTask", "responsible", "Account");
        link("Visit", "point", "SalePoint");
        link("Visit", "user", "Account");
        link("Merchandising", "advertisementType", "AdvertisementType");
        link("Merchandising", "visit", "Visit");
        listLink("Merchandising", "files", "File");
        link("CompetitorDetail", "competitor", "Competitor");
        link("CompetitorDetail", "salePoint", "SalePoint");
        link("CompetitorDetail", "visit", "Visit");
        listLink("CompetitorDetail", "files", "File");
        link("Good", "salePoint", "SalePoint");
        link("Payments", "point", "SalePoint");
        link("AgentSchedule", "user", "Account");
        for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            link("AgentSchedule", day + "Route", "Routes");
        }
        link("GeoHour", "user", "Account");
    }

    private static void link(String resource, String field, String target) {
        LINKS.computeIfAbsent(resource, k -> new LinkedHashMap<>()).put(field, target);
    }

    private static void listLink(String resource, String field, String target) {
        LIST_LINKS.computeIfAbsent(resource, k -> new LinkedHashMap<>()).put(field, target);
    }

    private final Map<String, List<JsonObject>> data = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<Long, byte[]> contents = new HashMap<>();
    private long nextId = 1;

    /** Replaces everything with the seed file's resources. */
    synchronized void load(Path seed) throws IOException {
        data.clear();
        contents.clear();
        nextId = 1;
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> en : root.entrySet()) {
            List<JsonObject> list = list(en.getKey());
            for (JsonElement e : en.getValue().getAsJsonArray()) {
                JsonObject o = Values.seedValue(e).getAsJsonObject();
                if (en.getKey().equals("File") && o.has("base64")) {
                    byte[] bytes = Base64.getDecoder().decode(o.remove("base64").getAsString());
                    contents.put(Values.num(o, "id"), bytes);
                    o.addProperty("length", bytes.length);
                }
                list.add(o);
                nextId = Math.max(nextId, Values.num(o, "id") + 1);
            }
        }
    }

    List<JsonObject> list(String resource) {
        return data.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    JsonObject byId(String resource, long id) {
        if (id == 0) return null;
        for (JsonObject o : list(resource)) {
            if (Values.num(o, "id") == id) return o;
        }
        return null;
    }

    /** Stores a new object under a new id. */
    JsonObject insert(String resource, JsonObject o) {
        o.addProperty("id", nextId++);
        list(resource).add(o);
        return o;
    }

    boolean remove(String resource, long id) {
        return list(resource).removeIf(o -> Values.num(o, "id") == id);
    }

    byte[] content(long fileId) {
        return contents.get(fileId);
    }

    /** Keeps an uploaded file: its description goes to "File", its bytes beside it. */
    JsonObject saveFile(String name, String contentType, byte[] bytes, long userId) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("contentType", contentType);
        f.addProperty("length", bytes.length);
        f.addProperty("uploaded", Values.now());
        if (userId != 0) f.addProperty("userId", userId);
        insert("File", f);
        contents.put(Values.num(f, "id"), bytes);
        return f;
    }

    /**
     * Brings a request body into the stored form: member names start with a small letter (the
     * app's create models use "PointId", "SalePoint"), a related object or bare id sent as "x"
     * becomes "xId", related lists become lists of ids, and pictures sent inline as base64 are
     * stored as files.
     */
    JsonObject normalize(String resource, JsonObject body, long userId) {
        JsonObject o = lowerKeys(body).getAsJsonObject();
        for (String computed : new String[]{"id", "lastVisit", "lastMerchandising", "lastCompetitorDetails", "salePointName"}) {
            o.remove(computed);
        }
        for (Map.Entry<String, String> l : LINKS.getOrDefault(resource, Map.of()).entrySet()) {
            String f = l.getKey();
            JsonElement v = o.remove(f);
            if (v == null || v.isJsonNull()) continue;
            long id = 0;
            if (v.isJsonPrimitive()) {
                id = Values.num(v);
            } else if (v.isJsonObject()) {
                id = Values.num(v.getAsJsonObject(), "id");
                if (id == 0 && l.getValue().equals("File") && Values.str(v.getAsJsonObject(), "base64") != null) {
                    id = Values.num(fileFrom(v.getAsJsonObject(), userId), "id");
                }
            }
            if (id != 0 && Values.num(o, f + "Id") == 0) o.addProperty(f + "Id", id);
        }
        for (Map.Entry<String, String> l : LIST_LINKS.getOrDefault(resource, Map.of()).entrySet()) {
            JsonElement v = o.get(l.getKey());
            if (v == null || !v.isJsonArray()) continue;
            JsonArray ids = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) {
                long id = x.isJsonObject() ? Values.num(x.getAsJsonObject(), "id") : Values.num(x);
                if (id != 0) ids.add(id);
            }
            o.add(l.getKey(), ids);
        }
        JsonElement bonuses = o.get("bonuses");
        if (bonuses != null && bonuses.isJsonArray()) {
            for (JsonElement b : bonuses.getAsJsonArray()) {
                if (!b.isJsonObject()) continue;
                JsonElement type = b.getAsJsonObject().remove("bonusType");
                if (type != null && type.isJsonObject() && Values.num(b.getAsJsonObject(), "bonusTypeId") == 0) {
                    b.getAsJsonObject().addProperty("bonusTypeId", Values.num(type.getAsJsonObject(), "id"));
                }
            }
        }
        JsonElement inline = o.remove("imageBase64");
        if (inline != null && inline.isJsonArray() && LIST_LINKS.getOrDefault(resource, Map.of()).containsKey("files")) {
            JsonArray files = o.has("files") && o.get("files").isJsonArray() ? o.getAsJsonArray("files") : new JsonArray();
            for (JsonElement x : inline.getAsJsonArray()) {
                if (x.isJsonObject() && Values.str(x.getAsJsonObject(), "base64") != null) {
                    files.add(Values.num(fileFrom(x.getAsJsonObject(), userId), "id"));
                }
            }
            o.add("files", files);
        }
        return o;
    }

    private JsonObject fileFrom(JsonObject f, long userId) {
        byte[] bytes = Base64.getMimeDecoder().decode(Values.str(f, "base64"));
        String name = Values.str(f, "name");
        String type = Values.str(f, "contentType");
        return saveFile(name == null ? "image.jpg" : name, type == null ? "image/jpeg" : type, bytes, userId);
    }

    private static JsonElement lowerKeys(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                String k = en.getKey();
                if (!k.isEmpty()) k = k.substring(0, 1).toLowerCase(Locale.ROOT) + k.substring(1);
                out.add(k, lowerKeys(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(lowerKeys(x));
            return out;
        }
        return Values.canonicalDate(e);
    }

    /** Whether the resource refers to its creator through a "user" relation. */
    static boolean hasOwner(String resource) {
        return "Account".equals(LINKS.getOrDefault(resource, Map.of()).get("user"));
    }

    /**
     * The object as the app reads it: related objects filled in (to the given depth, then as
     * {id, name, note}), figures derived from other resources added, secrets left out.
     */
    JsonObject view(String resource, JsonObject o, int depth) {
        JsonObject v = o.deepCopy();
        v.remove("password");
        if (resource.equalsIgnoreCase("File")) {
            byte[] bytes = contents.get(Values.num(o, "id"));
            if (bytes != null) v.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
            // The join-the-team screens read uploads with a Gson that has no date pattern and
            // needs a zone; the app's patterned Gson reads the same text.
            if (v.has("uploaded")) v.add("uploaded", Values.withZone(v.get("uploaded")));
            return v;
        }
        for (Map.Entry<String, String> l : LINKS.getOrDefault(resource, Map.of()).entrySet()) {
            JsonObject target = byId(l.getValue(), Values.num(o, l.getKey() + "Id"));
            if (target != null) v.add(l.getKey(), depth > 0 ? view(l.getValue(), target, depth - 1) : brief(target));
        }
        for (Map.Entry<String, String> l : LIST_LINKS.getOrDefault(resource, Map.of()).entrySet()) {
            JsonElement ids = o.get(l.getKey());
            if (ids == null || !ids.isJsonArray()) continue;
            JsonArray objs = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject target = byId(l.getValue(), Values.num(id));
                if (target != null) objs.add(depth > 0 ? view(l.getValue(), target, depth - 1) : brief(target));
            }
            v.add(l.getKey(), objs);
        }
        if (resource.equalsIgnoreCase("SalePoint") && depth > 0) {
            long id = Values.num(o, "id");
            JsonObject visit = lastVisit(id);
            if (visit != null) {
                JsonObject last = brief(visit);
                for (String k : new String[]{"dateStart", "dateFinish", "latitude", "longitude"}) {
                    if (visit.has(k)) last.add(k, visit.get(k));
                }
                JsonObject user = byId("Account", Values.num(visit, "userId"));
                if (user != null) last.add("user", view("Account", user, 0));
                last.add("point", brief(o));
                v.add("lastVisit", last);
            }
            JsonArray routes = new JsonArray();
            for (JsonObject r : list("Routes")) {
                if (containsId(r.get("salePoints"), id)) routes.add(brief(r));
            }
            v.add("routes", routes);
        }
        if (resource.equalsIgnoreCase("SalePoint")) v.addProperty("debt", debt(Values.num(o, "id")));
        if (resource.equalsIgnoreCase("CompetitorDetail") && v.has("bonuses") && v.get("bonuses").isJsonArray()) {
            for (JsonElement b : v.getAsJsonArray("bonuses")) {
                if (!b.isJsonObject()) continue;
                JsonObject type = byId("BonusType", Values.num(b.getAsJsonObject(), "bonusTypeId"));
                if (type != null) b.getAsJsonObject().add("bonusType", brief(type));
            }
        }
        if (resource.equalsIgnoreCase("DistributionTask")) {
            JsonObject point = byId("SalePoint", Values.num(o, "salePointId"));
            if (point != null) v.add("salePointName", point.get("name"));
        }
        return v;
    }

    static JsonObject brief(JsonObject o) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "name", "note"}) {
            if (o.has(k)) b.add(k, o.get(k));
        }
        return b;
    }

    static boolean containsId(JsonElement ids, long id) {
        if (ids == null || !ids.isJsonArray()) return false;
        for (JsonElement x : ids.getAsJsonArray()) {
            if (Values.num(x) == id) return true;
        }
        return false;
    }

    /** What a sale point owes: the price of the goods it got on consignment, less its payments. */
    long debt(long salePointId) {
        long debt = 0;
        for (JsonObject g : list("Good")) {
            if (Values.num(g, "salePointId") == salePointId && (Values.bool(g, "consignationIs") || Values.bool(g, "isConsignate"))) {
                debt += Math.round(Values.dbl(g, "price"));
            }
        }
        for (JsonObject p : list("Payments")) {
            if (Values.num(p, "pointId") == salePointId) debt -= Math.round(Values.dbl(p, "summa"));
        }
        return Math.max(0, debt);
    }

    /** The latest visit to a sale point (by start date, then id). */
    JsonObject lastVisit(long salePointId) {
        JsonObject best = null;
        for (JsonObject v : list("Visit")) {
            if (Values.num(v, "pointId") != salePointId) continue;
            if (best == null || Values.compare(v.get("dateStart"), best.get("dateStart")) > 0
                    || (Values.compare(v.get("dateStart"), best.get("dateStart")) == 0 && Values.num(v, "id") > Values.num(best, "id"))) {
                best = v;
            }
        }
        return best;
    }

    /** Views of all objects of a resource. */
    List<JsonObject> views(String resource) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(resource)) out.add(view(resource, o, DEPTH));
        return out;
    }

    /**
     * Reads a member by a dotted path ("responsible.id", "point.id"), ignoring case; "typeid"
     * also finds "type.id".
     */
    static JsonElement path(JsonObject o, String path) {
        JsonElement cur = o;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            if (cur == null || !cur.isJsonObject()) return null;
            JsonElement next = Values.get(cur.getAsJsonObject(), parts[i]);
            if (next == null && parts[i].length() > 2 && parts[i].toLowerCase(Locale.ROOT).endsWith("id")) {
                JsonElement rel = Values.get(cur.getAsJsonObject(), parts[i].substring(0, parts[i].length() - 2));
                if (rel != null && rel.isJsonObject()) next = Values.get(rel.getAsJsonObject(), "id");
            }
            cur = next;
        }
        return cur;
    }

    /**
     * Applies the list parameters the app sends: filter (a JSON list of {field, operation,
     * value}, all of which must hold) and sort (a JSON object {field: "asc"|"desc"}).
     */
    static List<JsonObject> filterSort(List<JsonObject> items, String filter, String sort) {
        List<JsonObject> out = new ArrayList<>();
        List<String[]> conds = conditions(filter);
        for (JsonObject o : items) {
            boolean ok = true;
            for (String[] c : conds) {
                if (!Values.matches(path(o, c[0]), c[1], c[2])) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add(o);
        }
        Comparator<JsonObject> order = null;
        if (sort != null && !sort.trim().isEmpty()) {
            JsonElement s = JsonParser.parseString(sort);
            if (s.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : s.getAsJsonObject().entrySet()) {
                    String field = en.getKey();
                    boolean desc = en.getValue().getAsString().equalsIgnoreCase("desc");
                    Comparator<JsonObject> c = (a, b) -> Values.compare(path(a, field), path(b, field));
                    if (desc) c = c.reversed();
                    order = order == null ? c : order.thenComparing(c);
                }
            }
        }
        if (order != null) out.sort(order);
        return out;
    }

    static List<String[]> conditions(String filter) {
        List<String[]> conds = new ArrayList<>();
        if (filter == null || filter.trim().isEmpty()) return conds;
        JsonElement f = JsonParser.parseString(filter);
        JsonArray arr = new JsonArray();
        if (f.isJsonArray()) arr = f.getAsJsonArray();
        else if (f.isJsonObject()) arr.add(f);
        for (JsonElement c : arr) {
            if (!c.isJsonObject()) continue;
            JsonObject co = c.getAsJsonObject();
            String field = Values.str(co, "field");
            if (field == null || field.isEmpty()) continue;
            conds.add(new String[]{field, Values.str(co, "operation"), Values.str(co, "value")});
        }
        return conds;
    }

    /** One page in the shape ResponseModelList reads: {items, totalSize}. */
    static JsonObject page(List<JsonObject> items, long offset, long limit) {
        JsonArray arr = new JsonArray();
        int from = (int) Math.max(0, Math.min(offset, items.size()));
        int to = limit <= 0 ? items.size() : (int) Math.min(items.size(), from + limit);
        for (JsonObject o : items.subList(from, to)) arr.add(o);
        JsonObject p = new JsonObject();
        p.add("items", arr);
        p.add("totalSize", new JsonPrimitive(items.size()));
        return p;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : items) arr.add(o);
        return arr;
    }
}
