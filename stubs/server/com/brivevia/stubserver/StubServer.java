// Stand-in for the app's REST server (not to be had here): a small working replacement on
// com.sun.net.httpserver that answers the endpoints the app calls from the data in
// stubs/server/stub-data.json and from each request. Requests that change data (language choice,
// ...) change the in-memory copy.
package com.brivevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Runs an HTTP server on a free loopback port that the system picks, and answers each request from
 * a JSON data file read once at construction. handle lower-cases the path, parses the query and
 * body, counts the request, and replies 503 while down; otherwise it passes the request to route.
 * route picks a handler by exact path or by the images/ and pages/ prefixes. Handlers build
 * replies from the data plus in-memory state: chosen languages, wallet passes, attendance answers
 * and redeemed coupons. Gifting and using guest passes change the loaded data itself, "today±N"
 * dates are resolved per request, and runtime errors become a 500 with the message.
 */
public class StubServer {

    /** One request: its method, lower-cased path, query and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String param(String name) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** An answer: status and JSON body. */
    public static class Reply {
        final int status;
        final String body;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8", null);
        }

        Reply(int status, String body, String contentType, byte[] bytes) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Path DEFAULT_DATA = Paths.get("stubs", "server", "stub-data.json");

    private final HttpServer server;
    private final JsonObject data;
    /** Language chosen per device and organisation ("udid|mid" to short code). */
    private final Map<String, String> chosenLanguage = new HashMap<>();
    private final Set<String> googlePasses = new HashSet<>();
    /** Answers to ticket attendance prompts. */
    private final List<JsonObject> attendance = new ArrayList<>();
    /** Coupons redeemed, as "member|coupon". */
    private final Set<String> redeemed = new HashSet<>();
    private final Map<String, Integer> requestCount = new LinkedHashMap<>();
    private volatile boolean down;

    public StubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's base URL setting is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The data the server answers from; tests may change it. */
    public JsonObject data() {
        return data;
    }

    /** While down, every request gets a 503 with a Message. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public synchronized int requestCount(String path) {
        return requestCount.getOrDefault(path.toLowerCase(Locale.ROOT), 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").trim().toLowerCase(Locale.ROOT);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(readAll(in), StandardCharsets.UTF_8);
            }
            synchronized (this) {
                requestCount.merge(path, 1, Integer::sum);
            }
            Request request = new Request(exchange.getRequestMethod(), path, query, body);
            if (down) {
                reply = new Reply(503, message("The server is down for maintenance."));
            } else {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, message("Server error: " + e));
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Reply route(Request request) {
        switch (request.path) {
            case "api/v2/config/getconfigurations":
                return configurations(request);
            case "api/config/versionconfig":
                return versionConfig(request);
            case "api/config/chooselanguage":
                return chooseLanguage(request);
            case "api/v2/membershipdetail/searchmembers":
                return searchMembers(request);
            case "api/membershipdetail/constituentimage":
                return constituentImages(request);
            case "api/googlewallet/generategooglepass":
                return googlePass(request);
            case "api/coupon/getcoupondetails":
                return coupons(request);
            case "api/coupon/savescancoupon":
                return redeemCoupon(request);
            case "api/tickets/getticketdetails":
                return tickets(request);
            case "api/config/getfaq":
                return faqs(request);
            case "api/config/getfloorplan":
                return floorPlans(request);
            case "api/upsell/getnotifications":
                return notifications(request);
            case "api/upsell/sendreschedulingrequest":
                return attendance(request);
            case "api/upsell/getreciprocalbymembershiplevel":
                return reciprocals(request);
            case "api/guest/genrateguestpass":
                return guestPasses(request);
            case "api/guest/giftguestpass":
                return giftGuestPasses(request);
            case "api/guest/updatepassstatus":
                return usePass(request);
            case "api/guest/getreport":
                return report(request);
            case "api/upsell/getallbenefits":
                return benefits(request.param("organisation_key"), null);
            case "api/upsell/getbenefitsbymembershipid":
                return benefits(request.param("organisation_key"), request.param("memId"));
            default:
                if (request.path.startsWith("images/")) {
                    return image(request.path.substring("images/".length()));
                }
                if (request.path.startsWith("pages/")) {
                    return new Reply(200, "<html><body><h1>" + request.path + "</h1></body></html>", "text/html", null);
                }
                return new Reply(404, message("No such endpoint: " + request.path));
        }
    }

    private static String message(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("Message", text);
        return object.toString();
    }

    /** The institutions with this device's language choices and the server's own address. */
    private Reply configurations(Request request) {
        String udid = request.param("device_token");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("institutions")) {
            JsonObject institution = withBase(element.getAsJsonObject());
            String chosen = chosenLanguage.get(udid + "|" + institution.get("mid").getAsString());
            if (chosen != null) {
                institution.addProperty("language_id", chosen);
            }
            result.add(institution);
        }
        JsonObject response = new JsonObject();
        response.add("Result", result);
        response.add("labelntext", data.get("labelntext"));
        JsonObject body = new JsonObject();
        body.add("Response", response);
        body.addProperty("Message", "Success");
        body.addProperty("StatusCode", 200);
        return new Reply(200, body.toString());
    }

    private JsonObject withBase(JsonObject object) {
        return JsonParser.parseString(object.toString().replace("{base}", baseUrl())).getAsJsonObject();
    }

    private JsonObject institution(String mid) {
        for (JsonElement element : data.getAsJsonArray("institutions")) {
            if (element.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String success(boolean success, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("Success", success);
        object.addProperty("Message", message);
        return object.toString();
    }

    /** Keeps the device's choice among the institution's languages. */
    private Reply chooseLanguage(Request request) {
        JsonObject body = request.json();
        JsonObject institution = institution(body.get("organisation_key").getAsString());
        if (institution != null) {
            for (JsonElement language : institution.getAsJsonArray("languages")) {
                if (language.getAsJsonObject().get("id").getAsString().equals(body.get("language_id").getAsString())) {
                    chosenLanguage.put(body.get("udid").getAsString() + "|" + institution.get("mid").getAsString(),
                            language.getAsJsonObject().get("short_code").getAsString());
                    return new Reply(200, success(true, "Language changed"));
                }
            }
        }
        return new Reply(200, success(false, "Unknown organisation or language"));
    }

    /** A date of the data: "yyyy-MM-dd", or "today+N" / "today-N" days from now. */
    static String date(String value) {
        if (value.startsWith("today")) {
            return LocalDate.now().plusDays(Long.parseLong(value.substring(5))).toString();
        }
        return value;
    }

    private static JsonObject withDates(JsonObject card) {
        for (String key : new String[]{"ValidThroughTimeSpan", "MemberSinceTimeSpan"}) {
            if (card.has(key)) {
                card.addProperty(key, date(card.get(key).getAsString()));
            }
        }
        return card;
    }

    /**
     * The members of the organisation with that id and the last name of the member or a spouse (of the kind searchType names,
     * or any kind when it is not sent), with their spouses' cards and expiry state; a Message
     * when there is none.
     */
    private Reply searchMembers(Request request) {
        JsonObject body = request.json();
        String searchType = body.has("searchType") ? body.get("searchType").getAsString() : null;
        String id = body.get("mId").getAsString();
        JsonArray found = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            boolean idMatches = "2".equals(searchType) ? id.equalsIgnoreCase(member.get("ConstituentID").getAsString())
                    : "3".equals(searchType) ? id.equalsIgnoreCase(member.get("Number").getAsString())
                    : "1".equals(searchType) ? id.equalsIgnoreCase(member.get("MembershipID").getAsString())
                    : id.equalsIgnoreCase(member.get("MembershipID").getAsString()) || id.equalsIgnoreCase(member.get("ConstituentID").getAsString())
                    || id.equalsIgnoreCase(member.get("Number").getAsString());
            if (member.get("OrgKey").getAsString().equals(body.get("organisation_key").getAsString()) && idMatches
                    && familyNames(member).contains(body.get("lName").getAsString().trim().toLowerCase(Locale.ROOT))) {
                JsonObject card = withDates(member.deepCopy());
                boolean expired = LocalDate.parse(card.get("ValidThroughTimeSpan").getAsString()).isBefore(LocalDate.now());
                card.addProperty("IsExpire", String.valueOf(expired));
                card.addProperty("ExpireMessageText", expired ? "Your membership has expired. Renew it to keep your benefits." : "-1");
                JsonArray spouses = new JsonArray();
                for (JsonElement spouse : card.getAsJsonArray("SpouseList")) {
                    JsonObject spouseCard = withDates(spouse.getAsJsonObject());
                    spouseCard.addProperty("IsExpire", String.valueOf(expired));
                    spouses.add(spouseCard);
                }
                card.add("SpouseList", spouses);
                found.add(card);
            }
        }
        if (found.size() == 0) {
            return new Reply(200, message("No record found. Please check your membership number and last name."));
        }
        return new Reply(200, found.toString());
    }

    /** The last names on a membership: the member's and the spouses'. */
    private static Set<String> familyNames(JsonObject member) {
        Set<String> names = new HashSet<>();
        names.add(member.get("LastName").getAsString().toLowerCase(Locale.ROOT));
        for (JsonElement spouse : member.getAsJsonArray("SpouseList")) {
            names.add(spouse.getAsJsonObject().get("LastName").getAsString().toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /** The photos the institution keeps for the asked constituents. */
    private Reply constituentImages(Request request) {
        JsonObject body = request.json();
        JsonArray images = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("ContituentIds")) {
            for (JsonElement photo : data.getAsJsonArray("profile_photos")) {
                if (photo.getAsString().equals(id.getAsString())) {
                    JsonObject image = new JsonObject();
                    image.addProperty("ConstituentID", id.getAsString());
                    image.addProperty("ImageData", Base64.getEncoder().encodeToString(png(new Color(0x8D6E63), 120, 120)));
                    images.add(image);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("ConstituentImages", images);
        return new Reply(200, reply.toString());
    }

    /** Makes a wallet pass for the card once; later requests for it are told it exists. */
    private Reply googlePass(Request request) {
        JsonObject body = request.json();
        String key = body.get("org").getAsString() + "/" + body.get("consqId").getAsString();
        if (!googlePasses.add(key)) {
            return new Reply(200, success(true, "Pass already exist."));
        }
        JsonObject response = new JsonObject();
        response.addProperty("passurl", baseUrl() + "pages/wallet/" + key);
        JsonObject passData = new JsonObject();
        passData.add("Response", response);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.addProperty("Message", "Pass successfully created");
        reply.add("Data", passData);
        return new Reply(200, reply.toString());
    }

    /** Seconds since the epoch at the start of the day a data date names. */
    private static String timeSpan(String value) {
        return String.valueOf(LocalDate.parse(date(value)).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
    }

    private static JsonObject listBody(JsonArray result) {
        JsonObject body = new JsonObject();
        body.addProperty("Message", "Success");
        body.add("Result", result);
        body.addProperty("statusCode", 200);
        return body;
    }

    /** The institution's coupons for the member, each marked used once the member redeemed it. */
    private Reply coupons(Request request) {
        JsonObject body = request.json();
        String member = body.get("mId").getAsString();
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            if (!coupon.get("orgKey").getAsString().equals(body.get("organisation_key").getAsString())) {
                continue;
            }
            for (String key : new String[]{"dateVisible", "effective", "expires"}) {
                coupon.addProperty(key + "TimeSpan", timeSpan(coupon.get(key).getAsString()));
                coupon.addProperty(key, date(coupon.get(key).getAsString()));
            }
            coupon.addProperty("sponsoredImage", coupon.get("sponsoredImage").getAsString().isEmpty() ? ""
                    : baseUrl() + "images/" + coupon.get("sponsoredImage").getAsString());
            coupon.addProperty("isUsed", redeemed.contains(member + "|" + coupon.get("id").getAsString()) ? "True" : "False");
            result.add(coupon);
        }
        return new Reply(200, listBody(result).toString());
    }

    /** Redeems a one-time coupon once for the member. */
    private Reply redeemCoupon(Request request) {
        JsonObject body = request.json();
        String couponId = body.get("couponId").getAsString();
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("id").getAsString().equals(couponId)
                    && coupon.get("orgKey").getAsString().equals(body.get("organisation_key").getAsString())) {
                if (!redeemed.add(body.get("mId").getAsString() + "|" + couponId)) {
                    return new Reply(409, message("This coupon is already redeemed."));
                }
                return new Reply(200, success(true, "Coupon redeemed on " + body.get("couponScanDate").getAsString()));
            }
        }
        return new Reply(404, message("No such coupon."));
    }

    /** The member's tickets at the institution. */
    private Reply tickets(Request request) {
        JsonObject body = request.json();
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tickets")) {
            JsonObject ticket = withBase(element.getAsJsonObject());
            if (ticket.get("OrgKey").getAsString().equals(body.get("organisation_key").getAsString())
                    && ticket.get("MembershipID").getAsString().equalsIgnoreCase(body.get("mId").getAsString())) {
                if (ticket.get("StartDate").isJsonPrimitive()) {
                    ticket.addProperty("StartDate", date(ticket.get("StartDate").getAsString()) + "T10:00:00");
                }
                result.add(ticket);
            }
        }
        return new Reply(200, listBody(result).toString());
    }

    /** The institution's questions in the asked language, or in its default one. */
    private Reply faqs(Request request) {
        JsonObject byLanguage = data.getAsJsonObject("faqs").getAsJsonObject(request.param("Organisation_key"));
        String language = request.param("short_code") == null ? "" : request.param("short_code");
        JsonArray faqs = byLanguage == null ? new JsonArray()
                : byLanguage.has(language) ? byLanguage.getAsJsonArray(language) : byLanguage.getAsJsonArray("");
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Faqs", faqs);
        return new Reply(200, reply.toString());
    }

    /** The institution's floor plans; their images are served under images/. */
    private Reply floorPlans(Request request) {
        JsonArray result = new JsonArray();
        for (JsonElement plan : data.getAsJsonArray("floor_plans")) {
            if (plan.getAsJsonObject().get("mid").getAsString().equals(request.param("mid"))) {
                result.add(plan);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("imagepath", baseUrl() + "images");
        reply.add("Result", result);
        return new Reply(200, reply.toString());
    }

    private static boolean sameTicket(JsonObject notification, JsonObject answer) {
        return notification.has("TicketNumber") && notification.get("TicketNumber").getAsString().equals(answer.get("TicketNumber").getAsString());
    }

    /** The member's notifications; a ticket prompt says whether the member attends (yes until answered). */
    private Reply notifications(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject().deepCopy();
            if (notification.get("OrgKey").getAsString().equals(request.param("Organisation_key"))
                    && notification.get("MembershipID").getAsString().equals(request.param("memId"))) {
                notification.addProperty("Attending", true);
                for (JsonObject answer : attendance) {
                    if (sameTicket(notification, answer) && answer.get("MembershipID").getAsString().equals(request.param("memId"))) {
                        notification.addProperty("Attending", answer.get("Attending").getAsBoolean());
                    }
                }
                list.add(notification);
            }
        }
        JsonObject result = new JsonObject();
        result.add("Notifications", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Result", result);
        return new Reply(200, reply.toString());
    }

    /** Records the member's answer to a ticket attendance prompt. */
    private Reply attendance(Request request) {
        JsonObject answer = request.json();
        attendance.removeIf(old -> sameTicket(old, answer) && old.get("MembershipID").equals(answer.get("MembershipID")));
        attendance.add(answer);
        return new Reply(200, success(true, "Thank you for your answer"));
    }

    /** All reciprocal institutions, marked as reciprocal to the asked membership level or not. */
    private Reply reciprocals(Request request) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("reciprocals")) {
            JsonObject reciprocal = withBase(element.getAsJsonObject());
            if (reciprocal.get("OrgKey").getAsString().equals(request.param("organisation_key"))) {
                boolean ofLevel = false;
                for (JsonElement level : reciprocal.getAsJsonArray("Levels")) {
                    ofLevel |= level.getAsString().equals(request.param("levelId"));
                }
                reciprocal.addProperty("IsMembershipReciprocal", ofLevel);
                list.add(reciprocal);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("OrgReciprocals", list);
        return new Reply(200, reply.toString());
    }

    /** The institution's membership levels, or only the level of the member with that id. */
    private Reply benefits(String organisation, String memberId) {
        String level = null;
        if (memberId != null) {
            for (JsonElement member : data.getAsJsonArray("members")) {
                if (member.getAsJsonObject().get("MembershipID").getAsString().equals(memberId)) {
                    level = member.getAsJsonObject().get("MembershiplevelID").getAsString();
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("levels")) {
            JsonObject benefit = element.getAsJsonObject().deepCopy();
            if (benefit.get("OrgKey").getAsString().equals(organisation)
                    && (memberId == null || benefit.get("MembershiplevelID").getAsString().equals(level))) {
                JsonArray reciprocals = new JsonArray();
                for (JsonElement reciprocal : data.getAsJsonArray("reciprocals")) {
                    if (reciprocal.getAsJsonObject().getAsJsonArray("Levels").contains(benefit.get("MembershiplevelID"))) {
                        reciprocals.add(withBase(reciprocal.getAsJsonObject()));
                    }
                }
                benefit.add("Reciprocals", reciprocals);
                result.add(benefit);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.add("Result", result);
        return new Reply(200, reply.toString());
    }

    private static final DateTimeFormatter PASS_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);

    private static String passDate(String value) {
        return LocalDate.parse(date(value)).atTime(23, 59, 59).format(PASS_DATE);
    }

    private JsonObject pass(String guestPassId, String organisation) {
        for (JsonElement element : data.getAsJsonArray("guest_passes")) {
            JsonObject pass = element.getAsJsonObject();
            if (pass.get("GuestPassID").getAsString().equalsIgnoreCase(guestPassId) && pass.get("OrgKey").getAsString().equals(organisation)) {
                return pass;
            }
        }
        return null;
    }

    /** The status a pass has today: Used, Shared (given away), Expired or Ready to use. */
    private static String status(JsonObject pass) {
        if (pass.get("Used").getAsBoolean()) {
            return "Used";
        }
        if (pass.has("Shared") && pass.get("Shared").getAsBoolean()) {
            return "Shared";
        }
        return LocalDate.parse(date(pass.get("ValidUpto").getAsString())).isBefore(LocalDate.now()) ? "Expired" : "Ready to use";
    }

    /** The member's own passes and the passes the member may give away, with today's status. */
    private Reply guestPasses(Request request) {
        JsonArray own = new JsonArray();
        JsonArray giftable = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("guest_passes")) {
            JsonObject pass = element.getAsJsonObject();
            if (!pass.get("MembershipID").getAsString().equals(request.param("mid"))
                    || !pass.get("OrgKey").getAsString().equals(request.param("organisation_key"))) {
                continue;
            }
            JsonObject out = pass.deepCopy();
            boolean isGiftable = pass.get("Giftable").getAsBoolean();
            out.addProperty("Status", status(pass));
            out.addProperty("IsUsed", String.valueOf(pass.get("Used").getAsBoolean()));
            out.addProperty("IsGiftedPass", isGiftable);
            out.addProperty("IsGifted", String.valueOf(pass.has("Shared") && pass.get("Shared").getAsBoolean()));
            out.addProperty("ValidUpto", passDate(pass.get("ValidUpto").getAsString()));
            out.addProperty("CreatedOn", passDate("today-30"));
            out.addProperty("ModifiedOn", pass.has("UsedOn") ? pass.get("UsedOn").getAsString() : "");
            (isGiftable ? giftable : own).add(out);
        }
        JsonObject result = new JsonObject();
        result.add("GuestPass", own);
        result.add("GiftableGuestPass", giftable);
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", "true");
        reply.add("Result", result);
        return new Reply(200, reply.toString());
    }

    /** Marks the member's chosen passes as given away. */
    private Reply giftGuestPasses(Request request) {
        int shared = 0;
        for (JsonElement element : request.json().getAsJsonArray("GuestPasses")) {
            JsonObject gift = element.getAsJsonObject();
            JsonObject pass = pass(gift.get("GuestPassID").getAsString(), gift.get("Organisation_key").getAsString());
            if (pass != null && pass.get("MembershipID").getAsString().equals(gift.get("MembershipID").getAsString())
                    && status(pass).equals("Ready to use")) {
                pass.addProperty("Shared", true);
                shared++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", String.valueOf(shared > 0));
        reply.addProperty("Message", shared + " pass(es) shared");
        return new Reply(200, reply.toString());
    }

    /** A pass scanned at the desk: used once, with the purpose given. */
    private Reply usePass(Request request) {
        JsonObject pass = pass(request.param("guestPassId"), request.param("organisation_key"));
        JsonObject reply = new JsonObject();
        if (pass == null) {
            reply.addProperty("Success", "false");
            reply.addProperty("Message", "This is not a guest pass of this institution.");
        } else if (!status(pass).equals("Ready to use") && !status(pass).equals("Shared")) {
            reply.addProperty("Success", "false");
            reply.addProperty("Message", "This pass is " + status(pass).toLowerCase(Locale.ROOT) + ".");
        } else {
            pass.addProperty("Used", true);
            pass.addProperty("UsedPurpose", request.param("purpouse") == null ? "" : request.param("purpouse"));
            pass.addProperty("UsedOn", LocalDate.now().atTime(12, 0).format(PASS_DATE));
            reply.addProperty("Success", "true");
            reply.addProperty("Message", "Guest pass accepted.");
        }
        return new Reply(200, reply.toString());
    }

    /** How many of the membership's passes are used and left. */
    private Reply report(Request request) {
        JsonObject reply = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("reports")) {
            JsonObject report = element.getAsJsonObject().deepCopy();
            if (report.get("MembershipId").getAsString().equalsIgnoreCase(request.param("mid"))
                    && report.get("OrgKey").getAsString().equals(request.param("organisation_key"))) {
                int total = 0;
                int used = 0;
                for (JsonElement pass : data.getAsJsonArray("guest_passes")) {
                    if (pass.getAsJsonObject().get("MembershipID").getAsString().equalsIgnoreCase(request.param("mid"))) {
                        total++;
                        used += pass.getAsJsonObject().get("Used").getAsBoolean() ? 1 : 0;
                    }
                }
                report.addProperty("TotalPass", total);
                report.addProperty("UsedPass", used);
                report.addProperty("RemainsPass", total - used);
                report.addProperty("ValidUpto", passDate(report.get("ValidUpto").getAsString()).substring(0, 10));
                JsonObject result = new JsonObject();
                result.add("Report", report);
                reply.addProperty("Success", "true");
                reply.add("Result", result);
                return new Reply(200, reply.toString());
            }
        }
        reply.addProperty("Success", "false");
        reply.addProperty("Message", "No membership with this number.");
        return new Reply(200, reply.toString());
    }

    /** The newest version when it is newer than the one asking, otherwise the asking one. */
    private Reply versionConfig(Request request) {
        JsonObject latest = data.getAsJsonObject("version_control");
        int asking = Integer.parseInt(request.param("version"));
        int newest = latest.get("version").getAsInt();
        JsonObject control = new JsonObject();
        control.addProperty("id", 1);
        control.addProperty("version", String.valueOf(Math.max(asking, newest)));
        control.addProperty("devicetype", Integer.parseInt(request.param("devicetype")));
        control.addProperty("having_version_control", 0);
        control.addProperty("description", latest.get("description").getAsString());
        control.addProperty("is_force_update", newest > asking && latest.get("is_force_update").getAsBoolean());
        JsonObject body = new JsonObject();
        body.addProperty("Sucess", true);
        body.add("version_control", control);
        return new Reply(200, body.toString());
    }

    /** A plain image in the colour of the institution whose mid starts the file name. */
    private Reply image(String name) {
        Color color = Color.GRAY;
        for (JsonElement element : data.getAsJsonArray("institutions")) {
            JsonObject institution = element.getAsJsonObject();
            if (name.startsWith(institution.get("mid").getAsString().toLowerCase(Locale.ROOT))) {
                color = Color.decode(institution.get("color_code").getAsString());
            }
        }
        return new Reply(200, null, "image/png", png(color, 300, 200));
    }

    /** A white PNG with a disc of the colour. */
    static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(color);
        int size = Math.min(width, height) * 3 / 4;
        graphics.fillOval((width - size) / 2, (height - size) / 2, size, size);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
