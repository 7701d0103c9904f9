// Stand-in for the app's backend and its two payment gateways: an in-process HTTP server on 127.0.0.1 answering from BackendState.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths: the app's "api-..." endpoints (JSON bodies), the Razorpay-style "v1/orders" and
 * "v1/orders/{id}/payments" (Basic auth with the key and secret that api-paymentgatewy-details
 * hands out), the hosted gateway's "api/create-order" (form post), and plain pages for the
 * chart, videos, the hosted payment page and the gateway's success page.
 */
public final class BackendServer {
    public static BackendServer shared;

    public final HttpServer http;
    public final String baseUrl;
    public BackendState state = new BackendState();

    public BackendServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state.baseUrl = baseUrl;
    }

    /** Starts a server on an ephemeral port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** One server for the whole run, started and pointed at by the settings on first use. */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            shared.setProperties();
        }
        return shared;
    }

    /** Points the app's host settings at this server. Clients already built keep their old host. */
    public void setProperties() {
        System.setProperty("gamaapp.api.url", baseUrl);
        System.setProperty("gamaapp.razorpay.url", baseUrl);
        System.setProperty("gamaapp.imb.url", baseUrl);
        System.setProperty("gamaapp.payment.url", baseUrl + "payment/");
        System.setProperty("gamaapp.chart.url", baseUrl + "chart");
    }

    /** Fresh seed data on the same port. */
    public synchronized void reset() {
        state = new BackendState();
        state.baseUrl = baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** A test's own call: the gateway order is paid (Razorpay or hosted gateway). */
    public boolean markPaid(String orderId) {
        return state.markPaid(orderId);
    }

    public String lastOtp(String mobile) {
        return state.lastOtp(mobile);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            BackendState st;
            synchronized (this) {
                st = state;
            }
            synchronized (st) {
                if (st.failing.contains(path)) {
                    send(exchange, 500, "application/json", "");
                } else if (path.startsWith("v1/")) {
                    razorpay(exchange, st, path, body);
                } else if (path.equals("api/create-order")) {
                    send(exchange, 200, "application/json", createOrder(st, query(body)).toString());
                } else if (path.startsWith("api-")) {
                    JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                    JsonObject reply = route(st, path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
                    if (reply == null) send(exchange, 404, "application/json", BackendState.fail("Unknown endpoint " + path).toString());
                    else send(exchange, 200, "application/json", reply.toString());
                } else {
                    String page = page(st, path, query(exchange.getRequestURI().getRawQuery()));
                    send(exchange, page == null ? 404 : 200, "text/html", page == null ? "<html><body>Not found</body></html>" : page);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", BackendState.fail("Bad request: " + e.getMessage()).toString());
        }
    }

    static JsonObject route(BackendState s, String path, JsonObject req) {
        switch (path) {
            case "api-get-app-key": return s.appKey(req);
            case "api-mobile-check": return s.mobileCheck(req);
            case "api-check-userid-register": return s.userIdCheck(req);
            case "api-otp-sent": return s.sendOtp(req);
            case "api-user-registration": return s.register(req);
            case "api-check-security-pin": return s.checkPin(req);
            case "api-recover-account": return s.recover(req);
            case "api-update-pin": return s.updatePin(req);
            case "api-get-dashboard-data": return s.dashboard(req);
            case "api-check-game-status": return s.gameStatus(req, 0);
            case "api-check-starline-game-status": return s.gameStatus(req, 1);
            case "api-check-galidisswar-game-status": return s.gameStatus(req, 2);
            case "api-game-rates": return s.gameRates("market");
            case "api-starline-game-rates": return s.gameRates("starline");
            case "api-galidisswar-game-rates": return s.gameRates("jackpot");
            case "api-starline-game":
            case "api-starline-result-data": return s.games(req, 1);
            case "api-galidisswar-game":
            case "api-kingjackpot-result-data": return s.games(req, 2);
            case "api-get-current-date": return s.currentDate(req);
            case "api-get-result-date": return s.resultDate(req);
            case "api-submit-bid_update": return s.placeBids(req, 0);
            case "api-starline-submit-bid-update": return s.placeBids(req, 1);
            case "api-galidisswar-submit-bid-update": return s.placeBids(req, 2);
            case "api-bid-history-data-filter": return s.bidHistory(req, 0);
            case "api-starline-bid-history-datafilter": return s.bidHistory(req, 1);
            case "api-galidisswar-bid-history-datafilter": return s.bidHistory(req, 2);
            case "api-user-wallet-balance": return s.wallet(req);
            case "api-wallet-transaction-history-filter": return s.passbook(req);
            case "api-last-fund-request-detail": return s.depositLimits(req);
            case "api-get-howto-play": return s.howToPlay(req);
            case "api-admin-bank-details": return s.adminBank(req);
            case "api-paymentgatewy-details": return s.gateways(req);
            case "api-add-money-createorder-rzpay": return s.registerOrder(req, "razorpay");
            case "api-add-money-createorder-imb": return s.registerOrder(req, "imb");
            case "api-add-money-updateorder-rzpay": return s.updateOrder(req);
            case "api-add-money-via-upi": return s.addMoneyUpi(req);
            case "api-user-fund-deposit-history": return s.depositHistory(req);
            case "api-add-user-bank-details": return s.addBank(req);
            case "api-user-payment-activemethod": return s.banks(req, true);
            case "api-user-payment-bankingmethod-list": return s.banks(req, false);
            case "api-user-withdraw-fund-request": return s.withdraw(req);
            case "api-user-withdraw-transaction-history": return s.withdrawHistory(req);
            case "api-support-app": return s.support(req);
            case "api-create-ticket-chat": return s.createTicket(req);
            case "api-user-chat-app": return s.chat(req);
            case "api-user-chat-send": return s.sendChat(req);
            case "api-updatenotification-setting": return s.notifications(req);
            case "api-get-notice": return s.noticeList(req);
            case "api-get-language": return s.languageList(req);
            case "api-get-videos": return s.videoList(req);
            case "api-get-contact-details": return s.contactDetails(req);
            default: return null;
        }
    }

    // ---- Razorpay-style orders API ----

    void razorpay(HttpExchange exchange, BackendState s, String path, String body) throws IOException {
        String expected = "Basic " + Base64.getEncoder().encodeToString((s.razorpayKey + ":" + s.razorpaySecret).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "application/json", error("BAD_REQUEST_ERROR", "Authentication failed").toString());
            return;
        }
        String[] parts = path.split("/");
        if (parts.length == 2 && parts[1].equals("orders") && exchange.getRequestMethod().equals("POST")) {
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            int amount = BackendState.number(BackendState.s(req, "amount"), -1);
            if (amount < 100) {
                send(exchange, 400, "application/json", error("BAD_REQUEST_ERROR", "The amount must be atleast INR 1.00").toString());
                return;
            }
            BackendState.Order o = s.newOrder("razorpay", "order_" + s.randomText("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 14), amount, "");
            if (!BackendState.s(req, "currency").isEmpty()) o.currency = BackendState.s(req, "currency");
            send(exchange, 200, "application/json", orderJson(o).toString());
        } else if (parts.length == 4 && parts[1].equals("orders") && parts[3].equals("payments") && s.orders.containsKey(parts[2])) {
            BackendState.Order o = s.orders.get(parts[2]);
            JsonArray items = new JsonArray();
            if (o.paid) {
                JsonObject p = new JsonObject();
                p.addProperty("id", o.paymentId);
                p.addProperty("entity", "payment");
                p.addProperty("amount", o.amount);
                p.addProperty("currency", o.currency);
                p.addProperty("status", "captured");
                p.addProperty("order_id", o.id);
                p.addProperty("method", "upi");
                p.addProperty("captured", true);
                p.addProperty("vpa", "customer@upi");
                JsonObject acquirer = new JsonObject();
                acquirer.addProperty("rrn", o.rrn);
                acquirer.addProperty("upi_transaction_id", o.rrn);
                p.add("acquirer_data", acquirer);
                p.addProperty("created_at", o.createdAt);
                items.add(p);
            }
            JsonObject list = new JsonObject();
            list.addProperty("entity", "collection");
            list.addProperty("count", items.size());
            list.add("items", items);
            send(exchange, 200, "application/json", list.toString());
        } else {
            send(exchange, 400, "application/json", error("BAD_REQUEST_ERROR", "The id provided does not exist").toString());
        }
    }

    static JsonObject orderJson(BackendState.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("entity", "order");
        j.addProperty("amount", o.amount);
        j.addProperty("amount_paid", o.paid ? o.amount : 0);
        j.addProperty("amount_due", o.paid ? 0 : o.amount);
        j.addProperty("currency", o.currency);
        j.addProperty("status", o.paid ? "paid" : "created");
        j.addProperty("attempts", o.paid ? 1 : 0);
        j.addProperty("created_at", o.createdAt);
        return j;
    }

    static JsonObject error(String code, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("description", description);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    // ---- hosted gateway ----

    static JsonObject createOrder(BackendState s, Map<String, String> f) {
        String id = f.getOrDefault("order_id", "");
        int amount = BackendState.number(f.getOrDefault("amount", ""), -1);
        if (!s.imbKey.equals(f.get("user_token"))) return BackendState.json("status", "false", "message", "Invalid user token");
        if (amount < 1) return BackendState.json("status", "false", "message", "Invalid amount");
        if (id.isEmpty() || s.orders.containsKey(id)) return BackendState.json("status", "false", "message", "Order id is missing or already used");
        s.newOrder("imb", id, amount, f.getOrDefault("customer_mobile", ""));
        return BackendState.json("status", "true", "message", "Order Created Successfully",
                "result", BackendState.json("orderId", id, "payment_url", s.baseUrl + "imb/pay/" + id));
    }

    // ---- pages ----

    static String page(BackendState s, String path, Map<String, String> q) {
        StringBuilder b = new StringBuilder("<html><body>");
        if (path.equals("chart")) {
            b.append("<h3>Results chart</h3><table border=1><tr><th>Date</th><th>Game</th><th>Result</th></tr>");
            for (int d = 6; d >= 0; d--) {
                LocalDate date = LocalDate.now(s.clock).minusDays(d);
                for (BackendState.Game g : s.games) {
                    boolean wanted = q.containsKey("game_id") ? g.id.equals(q.get("game_id"))
                            : BackendState.GAME_FAMILY[g.kind].equals(q.getOrDefault("family", "market"));
                    JsonObject j = s.gameJson(g, date);
                    String open = j.get("open_result").getAsString(), close = j.get("close_result").getAsString();
                    if (wanted && !open.isEmpty()) b.append("<tr><td>").append(date).append("</td><td>").append(g.name).append("</td><td>")
                            .append(open).append(close.isEmpty() ? "" : " " + close).append("</td></tr>");
                }
            }
            b.append("</table>");
        } else if (path.startsWith("video/")) {
            String[] v = null;
            for (String[] x : s.videos) if (x[0].equals(path.substring(6))) v = x;
            if (v == null) return null;
            b.append("<h3>").append(v[2]).append("</h3>");
        } else if (path.startsWith("imb/pay/")) {
            BackendState.Order o = s.orders.get(path.substring(8));
            if (o == null) return null;
            b.append("<h3>Order ").append(o.id).append("</h3><p>Amount ").append(o.amount).append(" INR</p><p>")
                    .append(o.paid ? "Paid" : "Waiting for payment").append("</p>");
        } else if (path.startsWith("payment/")) {
            b.append(path.equals("payment/success.html") ? "<h3>Payment complete</h3>" : "<h3>Payment</h3>");
        } else {
            return null;
        }
        return b.append("</body></html>").toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
