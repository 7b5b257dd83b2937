// Stand-in for the app's backend (REST server): the answers worked out from several resources —
// stock and sales reports from the goods, moves of goods between agents and sale points, debts,
// task statistics, the mobile agents' rating from the check lists, geo data, news pages.
// A warehouse is an agent (type 2) or a sale point (type 1). A good is at a sale point while its
// salePointId is set, otherwise with the agent in agentId; a sold good has isActivated and
// dateActivation. Goods types are "1" SIM card, "2" device, "3" other ("Sim"/"Device" in queries).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Reports {

    private final Store store;

    Reports(Store store) {
        this.store = store;
    }

    // ---- goods and warehouses ----

    static String typeCode(String t) {
        if (t == null || t.trim().isEmpty()) return null;
        switch (t.trim().toLowerCase(Locale.ROOT)) {
            case "sim":
            case "simcard":
                return "1";
            case "device":
                return "2";
            case "other":
            case "others":
                return "3";
            default:
                return t.trim();
        }
    }

    private static boolean ofType(JsonObject good, String type) {
        String code = typeCode(type);
        return code == null || code.equals(typeCode(Values.str(good, "type")));
    }

    /** The sale point (type 1) or agent (type 2) with this id; the other kind when the id names none of the first. */
    private boolean isPoint(long id, int type) {
        boolean point = store.byId("SalePoint", id) != null;
        boolean user = store.byId("Account", id) != null;
        return type == 1 ? point || !user : point && !user;
    }

    private static boolean relatedTo(JsonObject g, long id, boolean point) {
        return point ? Values.num(g, "salePointId") == id : Values.num(g, "agentId") == id;
    }

    private static boolean inStock(JsonObject g, long id, boolean point) {
        if (Values.bool(g, "isActivated")) return false;
        return point ? Values.num(g, "salePointId") == id : Values.num(g, "agentId") == id && Values.num(g, "salePointId") == 0;
    }

    /** ReportModel: goods received, sold and in stock at a warehouse over a period, and the average ARPU of the sold ones. */
    JsonObject balance(String from, String to, String type, long warehouseId, int warehouseType) {
        boolean point = isPoint(warehouseId, warehouseType);
        int income = 0;
        int activation = 0;
        int balance = 0;
        double arpu = 0;
        for (JsonObject g : store.list("Good")) {
            if (!ofType(g, type)) continue;
            if (inStock(g, warehouseId, point)) balance++;
            if (!relatedTo(g, warehouseId, point)) continue;
            if (Values.inPeriod(Values.str(g, "bindDate"), from, to)) income++;
            if (Values.bool(g, "isActivated") && Values.inPeriod(Values.str(g, "dateActivation"), from, to)) {
                activation++;
                arpu += Values.dbl(g, "arpu");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("income", income);
        r.addProperty("activation", activation);
        r.addProperty("balance", balance);
        r.addProperty("arpu", activation == 0 ? 0 : Math.round(arpu / activation * 100) / 100.0);
        JsonObject sp = point ? store.byId("SalePoint", warehouseId) : null;
        if (sp != null) r.add("salePoint", store.view("SalePoint", sp, 1));
        return r;
    }

    /** ReportModel for one sale point, or for each point of an agent. */
    JsonArray balanceForPoints(String from, String to, String type, long agentId, long salePointId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.list("SalePoint")) {
            long id = Values.num(p, "id");
            if (salePointId != 0 ? id == salePointId : Values.num(p, "agentId") == agentId) {
                out.add(balance(from, to, type, id, 1));
            }
        }
        return out;
    }

    /** GoodsOperationModel per good that has been at the warehouse: balance 1 while it is still there. */
    JsonArray balanceByWarehouse(long warehouseId, int warehouseType) {
        boolean point = isPoint(warehouseId, warehouseType);
        JsonArray out = new JsonArray();
        for (JsonObject g : store.list("Good")) {
            if (!relatedTo(g, warehouseId, point)) continue;
            JsonObject row = new JsonObject();
            row.add("id", g.get("id"));
            row.add("name", g.get("name"));
            row.addProperty("balance", inStock(g, warehouseId, point) ? 1 : 0);
            row.add("good", store.view("Good", g, 1));
            out.add(row);
        }
        return out;
    }

    /**
     * OperationMoveModel: moves the listed goods to the recipient (a sale point, recipientType 1,
     * or an agent, 2) and keeps the document. Goods given on consignment are marked so, which the
     * point's debt counts. Null when a listed good is unknown.
     */
    JsonElement move(JsonObject body, long userId) {
        JsonObject doc = store.normalize("OperationDocument", body, userId);
        if (Values.get(doc, "operationDate") == null) doc.addProperty("operationDate", Values.now());
        long recipient = Values.num(doc, "recipient");
        boolean toPoint = Values.num(doc, "recipientType") == 1;
        boolean consign = Values.bool(doc, "isConsignate");
        List<JsonObject> goods = new ArrayList<>();
        JsonElement details = doc.get("details");
        if (details != null && details.isJsonArray()) {
            for (JsonElement d : details.getAsJsonArray()) {
                long goodId = Values.num(d.getAsJsonObject(), "goodId");
                if (goodId == 0) continue;
                JsonObject g = store.byId("Good", goodId);
                if (g == null) return null;
                goods.add(g);
            }
        }
        if (toPoint ? store.byId("SalePoint", recipient) == null : store.byId("Account", recipient) == null) return null;
        store.insert("OperationDocument", doc);
        for (JsonObject g : goods) {
            if (toPoint) {
                g.addProperty("salePointId", recipient);
                g.addProperty("bindDate", Values.str(doc, "operationDate"));
                if (Values.num(doc, "visitId") != 0) g.addProperty("visitId", Values.num(doc, "visitId"));
                g.addProperty("consignationIs", consign);
            } else {
                g.remove("salePointId");
                g.addProperty("agentId", recipient);
                g.addProperty("consignationIs", false);
            }
        }
        return new JsonPrimitive(true);
    }

    /** DebtsStat per document that brought goods to the point (on consignment or not): counts by goods type. */
    List<JsonObject> debts(long pointId, boolean consign) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject doc : store.list("OperationDocument")) {
            if (Values.num(doc, "recipientType") != 1 || Values.num(doc, "recipient") != pointId || Values.bool(doc, "isConsignate") != consign) continue;
            Map<String, Integer> counts = new LinkedHashMap<>();
            JsonElement details = doc.get("details");
            if (details != null && details.isJsonArray()) {
                for (JsonElement d : details.getAsJsonArray()) {
                    JsonObject dd = d.getAsJsonObject();
                    JsonObject g = store.byId("Good", Values.num(dd, "goodId"));
                    String type = typeCode(g != null ? Values.str(g, "type") : Values.str(dd, "type"));
                    int count = (int) Math.max(1, Values.num(dd, "count"));
                    counts.merge(type == null ? "3" : type, count, Integer::sum);
                }
            }
            JsonArray items = new JsonArray();
            for (Map.Entry<String, Integer> en : counts.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("type", en.getKey());
                item.addProperty("count", en.getValue());
                items.add(item);
            }
            JsonObject stat = new JsonObject();
            stat.add("id", doc.get("id"));
            stat.add("operationDate", doc.get("operationDate"));
            stat.addProperty("salePointId", pointId);
            stat.add("items", items);
            out.add(stat);
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("operationDate"), Values::compare).reversed());
        return out;
    }

    // ---- sales reports ----

    private String userName(long id) {
        JsonObject u = store.byId("Account", id);
        if (u == null) return null;
        String sur = Values.str(u, "surName");
        String name = Values.str(u, "name");
        return ((sur == null ? "" : sur + " ") + (name == null ? "" : name)).trim();
    }

    /** ReportSimCardsModel rows: per sale point of the agent (or the one point named) and goods category. */
    JsonArray bySupers(long agentId, String from, String to, String type) {
        List<JsonObject> points = new ArrayList<>();
        JsonObject single = store.byId("Account", agentId) == null ? store.byId("SalePoint", agentId) : null;
        for (JsonObject p : store.list("SalePoint")) {
            if (single != null ? p == single : Values.num(p, "agentId") == agentId) points.add(p);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : points) {
            long pid = Values.num(p, "id");
            Map<String, int[]> counts = new LinkedHashMap<>();
            Map<String, Double> arpu = new LinkedHashMap<>();
            for (JsonObject g : store.list("Good")) {
                if (!ofType(g, type) || Values.num(g, "salePointId") != pid) continue;
                String cat = Values.str(g, "category");
                int[] c = counts.computeIfAbsent(cat, k -> new int[3]);
                if (Values.inPeriod(Values.str(g, "bindDate"), from, to)) c[0]++;
                if (Values.bool(g, "isActivated") && Values.inPeriod(Values.str(g, "dateActivation"), from, to)) {
                    c[1]++;
                    arpu.merge(cat, Values.dbl(g, "arpu"), Double::sum);
                }
                if (!Values.bool(g, "isActivated")) c[2]++;
            }
            JsonObject agent = store.byId("Account", Values.num(p, "agentId"));
            for (Map.Entry<String, int[]> en : counts.entrySet()) {
                int[] c = en.getValue();
                JsonObject row = new JsonObject();
                row.addProperty("id", pid);
                row.add("name", p.get("name"));
                row.addProperty("pointId", pid);
                row.add("salePoint", p.get("name"));
                row.addProperty("goodType", (int) Values.parseLong(typeCode(type) == null ? "1" : typeCode(type)));
                row.addProperty("category", en.getKey());
                row.addProperty("agent", userName(Values.num(p, "agentId")));
                if (agent != null) row.add("agentINN", agent.get("inn"));
                row.addProperty("income", c[0]);
                row.addProperty("activation", c[1]);
                row.addProperty("balance", c[2]);
                row.addProperty("arpu", c[1] == 0 ? 0 : Math.round(arpu.getOrDefault(en.getKey(), 0.0) / c[1] * 100) / 100.0);
                out.add(row);
            }
        }
        return out;
    }

    /** Goods sold at the given points within the period. */
    private List<JsonObject> sold(Set<Long> points, String from, String to, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.list("Good")) {
            if (ofType(g, type) && points.contains(Values.num(g, "salePointId")) && Values.bool(g, "isActivated")
                    && Values.inPeriod(Values.str(g, "dateActivation"), from, to)) {
                out.add(g);
            }
        }
        return out;
    }

    private Set<Long> pointsOfUser(long userId) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject p : store.list("SalePoint")) {
            if (Values.num(p, "salesAgentId") == userId) ids.add(Values.num(p, "id"));
        }
        return ids;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k));
        }
    }

    /** ReportMonobrand rows: sales at the monobrand's points (goodType may name one point by id; a non-positive one is no filter). */
    JsonArray byMonobrand(long userId, String from, String to, String goodType) {
        Set<Long> points;
        String type = Values.isNumber(goodType) && Values.parseLong(goodType) <= 0 ? null : goodType;
        if (Values.isNumber(goodType) && store.byId("SalePoint", Values.parseLong(goodType)) != null) {
            points = new LinkedHashSet<>(List.of(Values.parseLong(goodType)));
            type = null;
        } else {
            points = pointsOfUser(userId);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : sold(points, from, to, type)) {
            JsonObject row = new JsonObject();
            copy(g, row, "code", "dateActivation");
            row.add("good", g.get("name"));
            out.add(row);
        }
        return out;
    }

    /** MtaReportModel rows: sales at the mobile agent's points with their bonus figures. */
    JsonArray byMta(long userId, String from, String to, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject g : sold(pointsOfUser(userId), from, to, type)) {
            JsonObject row = new JsonObject();
            copy(g, row, "code", "category", "dateActivation", "bonusType", "chargeAP_cnt", "incremental", "mtaBonus", "processingDate");
            out.add(row);
        }
        return out;
    }

    /** DealerReportModel rows: sales at the dealer's points with their bonus (point: bonus points). */
    JsonArray byDealer(long userId, String from, String to, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject g : sold(pointsOfUser(userId), from, to, type)) {
            JsonObject row = new JsonObject();
            copy(g, row, "code", "arpuBonus", "bonusDate", "point");
            row.add("activationDate", g.get("dateActivation"));
            out.add(row);
        }
        return out;
    }

    // ---- tasks ----

    /** TasksStatistic of the tasks a user is responsible for; status "2" is completed. */
    JsonObject taskStatistics(long userId) {
        int all = 0;
        int notViewed = 0;
        int completed = 0;
        for (JsonObject t : store.list("DistributionTask")) {
            if (Values.num(t, "responsibleId") != userId) continue;
            all++;
            if (!Values.bool(t, "viewed")) notViewed++;
            if ("2".equals(Values.str(t, "status"))) completed++;
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", userId);
        s.addProperty("allCount", all);
        s.addProperty("notViewedCount", notViewed);
        s.addProperty("completedCount", completed);
        return s;
    }

    // ---- mobile agents' rating ----

    /** Every mobile agent (MSA, BTS) with the mean of its check-list marks, best first. */
    private List<JsonObject> ranking() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.list("Account")) {
            JsonElement roles = u.get("roles");
            if (!Values.matches(roles, "=", "MSA") && !Values.matches(roles, "=", "BTS")) continue;
            long id = Values.num(u, "id");
            double sum = 0;
            int lists = 0;
            for (JsonObject c : store.list("CheckList")) {
                if (Values.num(c, "mtaId") != id) continue;
                JsonElement answers = c.get("answers");
                double s = 0;
                int n = 0;
                if (answers != null && answers.isJsonArray()) {
                    for (JsonElement a : answers.getAsJsonArray()) {
                        String result = Values.str(a.getAsJsonObject(), "result");
                        if (Values.isNumber(result)) {
                            s += Double.parseDouble(result);
                            n++;
                        }
                    }
                }
                if (n > 0) {
                    sum += s / n;
                    lists++;
                }
            }
            JsonObject mta = new JsonObject();
            copy(u, mta, "id", "name", "surName", "middleName");
            JsonObject row = new JsonObject();
            row.add("mta", mta);
            row.addProperty("coeficient", lists == 0 ? 0 : Math.round(sum / lists * 100) / 100.0);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> r.get("coeficient").getAsDouble()).reversed()
                .thenComparingLong(r -> Values.num(r.getAsJsonObject("mta"), "id")));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("position", i + 1);
        return rows;
    }

    JsonObject rating(long mtaId) {
        for (JsonObject r : ranking()) {
            if (Values.num(r.getAsJsonObject("mta"), "id") == mtaId) return r;
        }
        return null;
    }

    JsonArray top10() {
        List<JsonObject> rows = ranking();
        return Store.array(rows.subList(0, Math.min(10, rows.size())));
    }

    // ---- geo data ----

    /** UserGeoHourModel per shift of the geo hours sent by users of the region. */
    JsonArray geoHourShifts(String regionCode) {
        JsonArray out = new JsonArray();
        for (JsonObject gh : store.list("GeoHour")) {
            JsonObject user = store.byId("Account", Values.num(gh, "userId"));
            if (user == null || regionCode == null || !regionCode.equalsIgnoreCase(Values.str(user, "regionCode"))) continue;
            JsonObject geoHour = new JsonObject();
            geoHour.addProperty("userId", String.valueOf(Values.num(gh, "userId")));
            copy(gh, geoHour, "date", "status");
            JsonElement shifts = gh.get("shifts");
            if (shifts == null || !shifts.isJsonArray()) continue;
            for (JsonElement s : shifts.getAsJsonArray()) {
                JsonObject shift = s.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("geoHourId", String.valueOf(Values.num(gh, "id")));
                row.add("geoHour", geoHour);
                row.addProperty("latitude", Values.str(shift, "latitude"));
                row.addProperty("longitude", Values.str(shift, "longitude"));
                row.add("shiftTime", shift.get("time"));
                row.addProperty("isDeleted", false);
                out.add(row);
            }
        }
        return out;
    }

    /** UserGeoDataModel: the last position (on the given day) of each mobile agent working at the agent's points. */
    JsonArray usersByAgent(long agentId, String date) {
        Set<Long> mtas = new LinkedHashSet<>();
        for (JsonObject p : store.list("SalePoint")) {
            if (Values.num(p, "agentId") == agentId && Values.num(p, "salesAgentId") != 0) mtas.add(Values.num(p, "salesAgentId"));
        }
        JsonArray out = new JsonArray();
        for (long mta : mtas) {
            JsonObject last = null;
            for (JsonObject g : store.list("UserGeoData")) {
                if (Values.num(g, "userId") != mta) continue;
                if (date != null && !date.isEmpty() && !Values.matches(g.get("date"), "=", date)) continue;
                if (last == null || Values.compare(g.get("date"), last.get("date")) >= 0) last = g;
            }
            if (last == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", String.valueOf(mta));
            row.addProperty("latitude", Values.str(last, "latitude"));
            row.addProperty("longitude", Values.str(last, "longitude"));
            row.add("date", last.get("date"));
            out.add(row);
        }
        return out;
    }

    // ---- news ----

    /** ResponseNewsModel: one page of news, newest first, with links to the neighbouring pages. */
    JsonObject news(Api.Request r, long pageSize, long page) {
        List<JsonObject> all = new ArrayList<>(store.list("News"));
        all.sort(Comparator.comparing((JsonObject o) -> o.get("date"), Values::compare)
                .thenComparingLong(o -> Values.num(o, "id")).reversed());
        int size = pageSize <= 0 ? 10 : (int) pageSize;
        int p = page <= 0 ? 1 : (int) page;
        int from = Math.min(all.size(), (p - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray results = new JsonArray();
        for (JsonObject o : all.subList(from, to)) results.add(o.deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        String base = r.baseUrl + "/testing/api/news/?page_size=" + size + "&page=";
        out.addProperty("next", to < all.size() ? base + (p + 1) : null);
        out.addProperty("previous", p > 1 ? base + (p - 1) : null);
        out.add("results", results);
        return out;
    }
}
