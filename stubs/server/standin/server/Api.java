// Stand-in for the app's backend (REST server): the endpoints. Paths below /api/ (and
// /testing/api/ for news) name a resource and an action; Get, Create, Edit/{id} and Delete/{id}
// work the same for every resource, the reads filtered by a path or query id are one table
// (RULES), and the rest are handled one by one. Every answer is the envelope ResponseModel reads:
// {"isSuccess", "response", "error": {"code", "message", "detail"}}.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

final class Api {

    static final class Request {
        String method;
        String path;
        Map<String, String> query;
        String authorization;
        String contentType;
        byte[] body;
        String baseUrl;
        JsonObject caller;

        String q(String name) {
            return query.get(name);
        }

        long callerId() {
            return caller == null ? 0 : Values.num(caller, "id");
        }

        JsonElement json() {
            if (body == null || body.length == 0) return JsonNull.INSTANCE;
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new JsonParseException("JSON object expected");
            return e.getAsJsonObject();
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private interface Handler {
        Reply handle(Request r, String[] args);
    }

    /** A read of one resource whose member (a dotted path) equals the id given in the path or query. */
    private static final class Rule {
        final String resource;
        final String queryParam;
        final String field;
        final String shape;

        Rule(String resource, String queryParam, String field, String shape) {
            this.resource = resource;
            this.queryParam = queryParam;
            this.field = field;
            this.shape = shape;
        }
    }

    private static final String LIST = "list";
    private static final String PAGE = "page";
    private static final String LAST = "last";

    private static final Map<String, Rule> RULES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        RULES.put("SalePoint/GetByUser", new Rule("SalePoint", null, "agentId", LIST));
        RULES.put("SalePoint/GetSalePointsByUser", new Rule("SalePoint", null, "salesAgentId", LIST));
        RULES.put("SalePoint/GetAssignedSalePointsByMonobrand", new Rule("SalePoint", null, "salesAgentId", LIST));
        RULES.put("SalePoint/GetSalePointsByRegionalDirector", new Rule("SalePoint", null, "agent.supervisor.supervisorId", LIST));
        RULES.put("Routes/GetRouteByAgent", new Rule("Routes", null, "agentId", LIST));
        RULES.put("Routes/GetRoutesBySupervisor", new Rule("Routes", null, "agent.supervisorId", LIST));
        RULES.put("Account/GetAssignedAgents", new Rule("Account", null, "supervisorId", LIST));
        RULES.put("Account/GetAssignedSupervisors", new Rule("Account", null, "supervisorId", LIST));
        RULES.put("Account/GetAssignedAgentsByRegionalDirector", new Rule("Account", null, "supervisor.supervisorId", LIST));
        RULES.put("CheckListQuestionAnswer/GetAnswersByQuestionId", new Rule("CheckListQuestionAnswer", null, "checkListQuestionId", LIST));
        RULES.put("CompetitorDetail/GetCompetitorDetailsByVisit", new Rule("CompetitorDetail", "visitId", "visitId", LIST));
        RULES.put("CompetitorDetail/GetCompetitorDetailsByPoint", new Rule("CompetitorDetail", "pointId", "salePointId", LIST));
        RULES.put("Merchandising/GetLastBySalePoint", new Rule("Merchandising", null, "visit.point.id", LAST));
        RULES.put("AgentSchedule/GetForUser", new Rule("AgentSchedule", null, "userId", LAST));
        RULES.put("Good/GetGoodsByUserIdThroughUserSalePointRelation", new Rule("Good", "userId", "salePoint.salesAgentId", LIST));
    }

    /** Reachable without a token (the login client sends none). */
    private static final Set<String> OPEN = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    /** Also reachable with REGISTRATION_TOKEN (RegistrationApi, used before anyone signs in). */
    private static final Set<String> REGISTRATION = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    static {
        OPEN.addAll(Arrays.asList("Account/GenerateToken", "Account/RequestNewPassword"));
        REGISTRATION.addAll(Arrays.asList("TeamOrder/Create", "File/Upload", "File/GetParentAllowFile", "File/Download"));
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Reports reports;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Handler> special = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Api(Store store) {
        this.store = store;
        this.reports = new Reports(store);
        special.put("Account/GenerateToken", this::login);
        special.put("Account/RequestNewPassword", this::requestNewPassword);
        special.put("Account/ChangePassword", this::changePassword);
        special.put("Account/EditByAgent", (r, a) -> edit("Account", r, a));
        special.put("Account/GetRating", (r, a) -> okOr(reports.rating(id(a)), "Мобильный агент не найден"));
        special.put("Report/GetTop10Rating", (r, a) -> ok(reports.top10()));
        special.put("Routes/AssignSalePoints", this::assignSalePoints);
        special.put("SalePoint/GetWithLasVisit", (r, a) -> list("SalePoint", r));
        special.put("SalePoint/GetByRouteWithLasVisit", this::salePointsOfRoute);
        special.put("Seller/GetSellerByPoint", this::sellersOfPoint);
        special.put("DistributionTask/GetStatisticsByUser", (r, a) -> ok(reports.taskStatistics(id(a))));
        special.put("AgentSchedule/GetCurrentDayRouteForUser", this::currentDayRoute);
        special.put("GeoHour/CreateGeoHour", (r, a) -> {
            create("GeoHour", r);
            return ok(new JsonPrimitive(true));
        });
        special.put("GeoHour/GetGeoHourShiftsByRegionCode", (r, a) -> ok(reports.geoHourShifts(a.length > 0 ? a[0] : null)));
        special.put("UserGeoData/GetUsersByAgent", (r, a) -> ok(reports.usersByAgent(Values.parseLong(r.q("agentId")), r.q("date"))));
        special.put("File/Upload", this::upload);
        special.put("File/Download", this::download);
        special.put("File/GetParentAllowFile", this::parentAllowFile);
        special.put("Good/SellGood", this::sellGood);
        special.put("Good/SynchronizeGoodsMThree", this::synchronizeGoods);
        special.put("Good/GetGoodsByNumber", this::goodsByNumber);
        special.put("Good/GetGoodsByNumbers", this::goodsByNumbers);
        special.put("Good/GetOffersBySimCard", this::offersBySimCard);
        special.put("OperationDocument/CreateIncome", (r, a) -> okOr(reports.move(r.jsonObject(), r.callerId()), "Товар или получатель не найден"));
        special.put("OperationDocument/CreateMove", (r, a) -> okOr(reports.move(r.jsonObject(), r.callerId()), "Товар или получатель не найден"));
        special.put("OperationDocument/GetBalanceByWarehouse",
                (r, a) -> ok(reports.balanceByWarehouse(Values.parseLong(r.q("WarehouseId")), (int) Values.parseLong(r.q("Type")))));
        special.put("OperationDocument/GetStatistics", (r, a) -> ok(Store.page(
                reports.debts(Values.parseLong(r.q("pointId")), "true".equalsIgnoreCase(r.q("IsConsignate"))),
                Values.parseLong(r.q("Offset")), Values.parseLong(r.q("Limit")))));
        special.put("Payments/Create", this::payment);
        special.put("Report/GetBalance", (r, a) -> ok(reports.balance(r.q("From"), r.q("To"), r.q("GoodType"),
                Values.parseLong(r.q("WarehouseId")), (int) Values.parseLong(r.q("TypeWarehouse")))));
        special.put("Report/GetBalanceForPoints", (r, a) -> ok(reports.balanceForPoints(r.q("from"), r.q("to"), r.q("goodType"),
                Values.parseLong(r.q("agentId")), Values.parseLong(r.q("SalePoints")))));
        special.put("Report/GetReportBySupers", (r, a) -> ok(reports.bySupers(Values.parseLong(r.q("agentId")), r.q("From"), r.q("To"), r.q("GoodType"))));
        special.put("Report/GetReportByMonobrand", (r, a) -> ok(reports.byMonobrand(r.callerId(), r.q("from"), r.q("to"), r.q("goodType"))));
        special.put("Report/GetReportByMta", (r, a) -> ok(reports.byMta(Values.parseLong(r.q("userId")), r.q("From"), r.q("To"), r.q("GoodType"))));
        special.put("Report/GetReportByDiller", (r, a) -> ok(reports.byDealer(Values.parseLong(r.q("agentId")), r.q("From"), r.q("To"), r.q("GoodType"))));
    }

    void forgetTokens() {
        tokens.clear();
    }

    Reply handle(Request r) {
        String rest;
        boolean testing;
        if (r.path.startsWith("/api/")) {
            rest = r.path.substring(5);
            testing = false;
        } else if (r.path.startsWith("/testing/api/")) {
            rest = r.path.substring(13);
            testing = true;
        } else {
            return notFound();
        }
        List<String> segs = new ArrayList<>();
        for (String s : rest.split("/")) {
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        }
        if (segs.isEmpty()) return notFound();
        String resource = segs.get(0);
        String action = segs.size() > 1 ? segs.get(1) : "";
        String key = resource + "/" + action;
        String[] args = segs.size() > 2 ? segs.subList(2, segs.size()).toArray(new String[0]) : new String[0];

        if (!OPEN.contains(key)) {
            r.caller = authenticate(r.authorization);
            boolean registration = REGISTRATION.contains(key) && StandinServer.REGISTRATION_TOKEN.equals(r.authorization);
            if (r.caller == null && !registration) {
                return Reply.json(401, failure("401", "Требуется вход в систему", "Нет действующего токена"));
            }
        }
        try {
            if (testing && resource.equalsIgnoreCase("news")) {
                return segs.size() > 1 ? newsItem(action) : Reply.json(200, reports.news(r, Values.parseLong(r.q("page_size")), Values.parseLong(r.q("page"))));
            }
            Rule rule = RULES.get(key);
            if (rule != null) return byRule(rule, r, args);
            Handler h = special.get(key);
            if (h != null) return h.handle(r, args);
            switch (action.toLowerCase(Locale.ROOT)) {
                case "get":
                    return list(resource, r);
                case "create":
                    if (r.method.equals("POST")) return ok(store.view(resource, create(resource, r), Store.DEPTH));
                    break;
                case "edit":
                    return edit(resource, r, args);
                case "delete":
                    if (args.length == 0) break;
                    return store.remove(resource, id(args)) ? ok(new JsonPrimitive(true)) : fail("404", "Запись не найдена");
                default:
                    break;
            }
            return notFound();
        } catch (JsonParseException | IllegalStateException e) {
            return Reply.json(400, failure("400", "Неверный запрос", e.getMessage()));
        }
    }

    private JsonObject authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Long id = tokens.get(authorization.substring(7).trim());
        return id == null ? null : store.byId("Account", id);
    }

    static JsonObject failure(String code, String message, String detail) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        if (detail != null) err.addProperty("detail", detail);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", false);
        o.add("error", err);
        return o;
    }

    static Reply ok(JsonElement response) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.add("response", response == null ? JsonNull.INSTANCE : response);
        return Reply.json(200, o);
    }

    private static Reply okOr(JsonElement response, String notFound) {
        return response == null ? fail("404", notFound) : ok(response);
    }

    static Reply fail(String code, String message) {
        return Reply.json(200, failure(code, message, null));
    }

    private static Reply notFound() {
        return Reply.json(404, failure("404", "Метод не найден", null));
    }

    private static long id(String[] args) {
        return args.length == 0 ? 0 : Values.parseLong(args[0]);
    }

    // ---- generic actions ----

    private Reply list(String resource, Request r) {
        List<JsonObject> items = store.views(resource);
        String role = r.q("role");
        if (resource.equalsIgnoreCase("Account") && role != null && !role.isEmpty()) {
            items.removeIf(u -> !Values.matches(u.get("roles"), "=", role));
        }
        items = Store.filterSort(items, r.q("filter"), r.q("sort"));
        if (resource.equalsIgnoreCase("SalePoint")) addLatest(items, r);
        return ok(Store.page(items, Values.parseLong(r.q("offset")), Values.parseLong(r.q("limit"))));
    }

    private JsonObject create(String resource, Request r) {
        JsonObject o = store.normalize(resource, r.jsonObject(), r.callerId());
        if (Store.hasOwner(resource) && Values.num(o, "userId") == 0 && r.caller != null) o.addProperty("userId", r.callerId());
        JsonElement routes = o.remove("routes");
        store.insert(resource, o);
        if (resource.equalsIgnoreCase("SalePoint")) setRoutes(Values.num(o, "id"), routes);
        return o;
    }

    private Reply edit(String resource, Request r, String[] args) {
        JsonObject stored = store.byId(resource, id(args));
        if (stored == null) return fail("404", "Запись не найдена");
        JsonObject changes = store.normalize(resource, r.jsonObject(), r.callerId());
        if (resource.equalsIgnoreCase("Account")) {
            for (String k : new String[]{"password", "roles", "login", "supervisorId"}) changes.remove(k);
        }
        if (resource.equalsIgnoreCase("Good") && Values.bool(changes, "isActivated") && !Values.bool(stored, "isActivated")) {
            changes.addProperty("dateActivation", Values.now());
        }
        JsonElement routes = changes.remove("routes");
        for (Map.Entry<String, JsonElement> en : changes.entrySet()) stored.add(en.getKey(), en.getValue());
        if (resource.equalsIgnoreCase("SalePoint")) setRoutes(Values.num(stored, "id"), routes);
        return ok(store.view(resource, stored, Store.DEPTH));
    }

    /** A sale point sent with its routes' ids is put in exactly those routes. */
    private void setRoutes(long salePointId, JsonElement routes) {
        if (routes == null || !routes.isJsonArray()) return;
        Set<Long> wanted = new HashSet<>();
        for (JsonElement x : routes.getAsJsonArray()) {
            wanted.add(x.isJsonObject() ? Values.num(x.getAsJsonObject(), "id") : Values.num(x));
        }
        for (JsonObject route : store.list("Routes")) {
            JsonArray points = route.has("salePoints") && route.get("salePoints").isJsonArray() ? route.getAsJsonArray("salePoints") : new JsonArray();
            JsonArray next = new JsonArray();
            for (JsonElement p : points) {
                if (Values.num(p) != salePointId) next.add(p);
            }
            if (wanted.contains(Values.num(route, "id"))) next.add(salePointId);
            route.add("salePoints", next);
        }
    }

    private Reply byRule(Rule rule, Request r, String[] args) {
        String id = rule.queryParam != null ? r.q(rule.queryParam) : (args.length > 0 ? args[0] : null);
        if (id == null) return fail("400", "Не указан идентификатор");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : store.views(rule.resource)) {
            if (Values.matches(Store.path(v, rule.field), "=", id)) items.add(v);
        }
        items = Store.filterSort(items, r.q("filter"), r.q("sort"));
        if (rule.resource.equals("SalePoint")) addLatest(items, r);
        if (rule.shape.equals(LAST)) {
            JsonObject last = null;
            for (JsonObject v : items) {
                if (last == null || Values.num(v, "id") > Values.num(last, "id")) last = v;
            }
            return ok(last);
        }
        return ok(rule.shape.equals(PAGE) ? Store.page(items, 0, 0) : Store.array(items));
    }

    /** withLastMerchandising / withLastCompetitor: the latest merchandising and competitor records of each point. */
    private void addLatest(List<JsonObject> points, Request r) {
        boolean merch = "true".equalsIgnoreCase(r.q("withLastMerchandising"));
        boolean comp = "true".equalsIgnoreCase(r.q("withLastCompetitor"));
        if (!merch && !comp) return;
        for (JsonObject p : points) {
            long id = Values.num(p, "id");
            if (merch) {
                JsonObject last = null;
                for (JsonObject m : store.list("Merchandising")) {
                    JsonObject visit = store.byId("Visit", Values.num(m, "visitId"));
                    if (visit != null && Values.num(visit, "pointId") == id && (last == null || Values.num(m, "id") > Values.num(last, "id"))) last = m;
                }
                if (last != null) p.add("lastMerchandising", store.view("Merchandising", last, 1));
            }
            if (comp) {
                long lastVisit = 0;
                for (JsonObject c : store.list("CompetitorDetail")) {
                    if (Values.num(c, "salePointId") == id) lastVisit = Math.max(lastVisit, Values.num(c, "visitId"));
                }
                JsonArray details = new JsonArray();
                for (JsonObject c : store.list("CompetitorDetail")) {
                    if (Values.num(c, "salePointId") == id && Values.num(c, "visitId") == lastVisit) details.add(store.view("CompetitorDetail", c, 1));
                }
                p.add("lastCompetitorDetails", details);
            }
        }
    }

    // ---- accounts ----

    private Reply login(Request r, String[] args) {
        JsonObject body = r.jsonObject();
        String login = Values.str(body, "login");
        String password = Values.str(body, "password");
        for (JsonObject u : store.list("Account")) {
            if (Values.samePhone(Values.str(u, "login"), login) && password != null && password.equals(Values.str(u, "password"))) {
                if (Values.bool(u, "isLockedOut")) return fail("3", "Учётная запись заблокирована");
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, Values.num(u, "id"));
                JsonObject tokenUser = new JsonObject();
                tokenUser.addProperty("token", token);
                tokenUser.add("user", store.view("Account", u, 1));
                return ok(tokenUser);
            }
        }
        return fail("1", "Неверный логин или пароль");
    }

    private Reply requestNewPassword(Request r, String[] args) {
        JsonObject body = r.jsonObject();
        String phone = Values.str(body, "phone");
        for (JsonObject u : store.list("Account")) {
            if (Values.samePhone(Values.str(u, "login"), phone)) {
                JsonObject req = new JsonObject();
                req.addProperty("userId", Values.num(u, "id"));
                req.addProperty("phone", phone);
                req.addProperty("imei", Values.str(body, "imei"));
                req.addProperty("date", Values.now());
                store.insert("PasswordRequest", req);
                return ok(new JsonPrimitive(true));
            }
        }
        return fail("1", "Пользователь с таким номером не найден");
    }

    private Reply changePassword(Request r, String[] args) {
        JsonObject user = store.byId("Account", id(args));
        if (user == null || Values.num(user, "id") != r.callerId()) return fail("403", "Можно сменить только свой пароль");
        JsonObject body = r.jsonObject();
        String oldPassword = Values.str(body, "oldPassword");
        String newPassword = Values.str(body, "newPassword");
        if (oldPassword == null || !oldPassword.equals(Values.str(user, "password"))) return fail("1", "Неверный текущий пароль");
        if (newPassword == null || newPassword.isEmpty()) return fail("2", "Новый пароль пуст");
        user.addProperty("password", newPassword);
        return ok(new JsonPrimitive(true));
    }

    // ---- routes, points, sellers, schedule ----

    private Reply assignSalePoints(Request r, String[] args) {
        JsonObject body = r.jsonObject();
        JsonObject route = store.byId("Routes", Values.num(body, "routeId"));
        if (route == null) return fail("404", "Маршрут не найден");
        JsonArray ids = new JsonArray();
        JsonElement points = Values.get(body, "salePoints");
        if (points != null && points.isJsonArray()) {
            for (JsonElement p : points.getAsJsonArray()) ids.add(p.isJsonObject() ? Values.num(p.getAsJsonObject(), "id") : Values.num(p));
        }
        route.add("salePoints", ids);
        return ok(new JsonPrimitive(true));
    }

    private Reply salePointsOfRoute(Request r, String[] args) {
        JsonObject route = store.byId("Routes", id(args));
        if (route == null) return fail("404", "Маршрут не найден");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : store.list("SalePoint")) {
            if (Store.containsId(route.get("salePoints"), Values.num(p, "id"))) items.add(store.view("SalePoint", p, Store.DEPTH));
        }
        items = Store.filterSort(items, r.q("filter"), r.q("sort"));
        return ok(Store.array(items));
    }

    private Reply sellersOfPoint(Request r, String[] args) {
        JsonObject point = store.byId("SalePoint", id(args));
        if (point == null) return fail("404", "Точка не найдена");
        List<JsonObject> items = new ArrayList<>();
        JsonObject seller = store.byId("Seller", Values.num(point, "sellerId"));
        if (seller != null) items.add(store.view("Seller", seller, Store.DEPTH));
        return ok(Store.page(items, 0, 0));
    }

    private Reply currentDayRoute(Request r, String[] args) {
        String day = LocalDate.now().getDayOfWeek().name().toLowerCase(Locale.ROOT);
        for (JsonObject s : store.list("AgentSchedule")) {
            if (Values.num(s, "userId") != id(args)) continue;
            JsonObject route = store.byId("Routes", Values.num(s, day + "RouteId"));
            if (route != null) return ok(Store.brief(route));
        }
        return fail("404", "На сегодня маршрут не назначен");
    }

    // ---- files ----

    private Reply upload(Request r, String[] args) {
        List<Multipart.Part> parts = Multipart.parse(r.contentType, r.body);
        JsonArray saved = new JsonArray();
        for (Multipart.Part p : parts) {
            if (p.filename == null) continue;
            JsonObject f = store.saveFile(p.filename, p.contentType == null ? "application/octet-stream" : p.contentType, p.data, r.callerId());
            saved.add(store.view("File", f, 0));
        }
        if (saved.size() == 0) return fail("400", "Файл не передан");
        return ok(saved);
    }

    private Reply download(Request r, String[] args) {
        JsonObject f = store.byId("File", id(args));
        byte[] bytes = store.content(id(args));
        if (f == null || bytes == null) return Reply.json(404, failure("404", "Файл не найден", null));
        String type = Values.str(f, "contentType");
        return new Reply(200, type == null ? "application/octet-stream" : type, bytes);
    }

    private Reply parentAllowFile(Request r, String[] args) {
        JsonObject last = null;
        for (JsonObject f : store.list("File")) {
            if ("ParentAllow".equalsIgnoreCase(Values.str(f, "kind")) && (last == null || Values.num(f, "id") > Values.num(last, "id"))) last = f;
        }
        if (last == null) return fail("404", "Бланк согласия родителей не найден");
        return ok(new JsonPrimitive(Values.num(last, "id")));
    }

    // ---- goods ----

    private Reply sellGood(Request r, String[] args) {
        JsonObject good = store.byId("Good", id(args));
        if (good == null) return fail("404", "Товар не найден");
        if (Values.bool(good, "isActivated")) return fail("2", "Товар уже продан");
        good.addProperty("isActivated", true);
        good.addProperty("dateActivation", Values.now());
        return ok(store.view("Good", good, Store.DEPTH));
    }

    /** The mobile agent's goods, matched by code: known ones are updated, new ones added. */
    private Reply synchronizeGoods(Request r, String[] args) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) return Reply.json(400, failure("400", "Ожидался список товаров", null));
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject g = store.normalize("Good", e.getAsJsonObject(), r.callerId());
            String code = Values.str(g, "code");
            JsonObject known = null;
            for (JsonObject x : store.list("Good")) {
                if (code != null && code.equals(Values.str(x, "code"))) known = x;
            }
            if (known == null) {
                store.insert("Good", g);
            } else {
                for (Map.Entry<String, JsonElement> en : g.entrySet()) known.add(en.getKey(), en.getValue());
            }
        }
        return ok(new JsonPrimitive(true));
    }

    private Reply goodsByNumber(Request r, String[] args) {
        String number = args.length > 0 ? args[0] : r.q("number");
        if (number == null) {
            JsonElement b = r.json();
            if (b.isJsonPrimitive()) number = b.getAsString();
        }
        if (number == null || number.isEmpty()) return fail("400", "Не указан номер");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : store.views("Good")) {
            String code = Values.str(v, "code");
            if (code != null && code.contains(number)) items.add(v);
        }
        return ok(Store.array(items));
    }

    private Reply goodsByNumbers(Request r, String[] args) {
        JsonElement body = r.json();
        Set<String> codes = new HashSet<>();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) codes.add(e.getAsString());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : store.views("Good")) {
            if (codes.contains(Values.str(v, "code"))) items.add(v);
        }
        return ok(Store.array(items));
    }

    /** Offers open to a SIM card: those of its category and those meant for every SIM. */
    private Reply offersBySimCard(Request r, String[] args) {
        String msisdn = Values.str(r.jsonObject(), "msisdn");
        JsonObject sim = null;
        for (JsonObject g : store.list("Good")) {
            String code = Values.str(g, "code");
            if (code != null && msisdn != null && code.replaceAll("\\D", "").endsWith(msisdn.replaceAll("\\D", ""))) sim = g;
        }
        if (sim == null) return fail("404", "Сим-карта не найдена");
        String category = Values.str(sim, "category");
        JsonArray offers = new JsonArray();
        for (JsonObject o : store.list("Offer")) {
            String c = Values.str(o, "goodCategory");
            if (c == null || c.equalsIgnoreCase(category)) offers.add(o.deepCopy());
        }
        return ok(offers);
    }

    // ---- payments ----

    /** A payment against a sale point's consignment (the point's debt counts it). */
    private Reply payment(Request r, String[] args) {
        JsonObject p = create("Payments", r);
        return ok(store.view("Payments", p, Store.DEPTH));
    }

    // ---- news ----

    private Reply newsItem(String id) {
        JsonObject item = store.byId("News", Values.parseLong(id));
        if (item == null) return Reply.json(404, failure("404", "Новость не найдена", null));
        return Reply.json(200, item.deepCopy());
    }
}
