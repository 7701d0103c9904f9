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
            BackendState backend;
            synchronized (this) {
                backend = state;
            }
            synchronized (backend) {
                if (backend.failing.contains(path)) {
                    send(exchange, 500, "application/json", "");
                } else if (path.startsWith("v1/")) {
                    razorpay(exchange, backend, path, body);
                } else if (path.equals("api/create-order")) {
                    send(exchange, 200, "application/json", createOrder(backend, query(body)).toString());
                } else if (path.startsWith("api-")) {
                    JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
                    JsonObject reply = route(backend, path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
                    if (reply == null) send(exchange, 404, "application/json", BackendState.fail("Unknown endpoint " + path).toString());
                    else send(exchange, 200, "application/json", reply.toString());
                } else {
                    String page = page(backend, path, query(exchange.getRequestURI().getRawQuery()));
                    send(exchange, page == null ? 404 : 200, "text/html", page == null ? "<html><body>Not found</body></html>" : page);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", BackendState.fail("Bad request: " + e.getMessage()).toString());
        }
    }

    static JsonObject route(BackendState backend, String path, JsonObject req) {
        switch (path) {
            case "api-get-app-key": return backend.appKey(req);
            case "api-mobile-check": return backend.mobileCheck(req);
            case "api-check-userid-register": return backend.userIdCheck(req);
            case "api-otp-sent": return backend.sendOtp(req);
            case "api-user-registration": return backend.register(req);
            case "api-check-security-pin": return backend.checkPin(req);
            case "api-recover-account": return backend.recover(req);
            case "api-update-pin": return backend.updatePin(req);
            case "api-get-dashboard-data": return backend.dashboard(req);
            case "api-check-game-status": return backend.gameStatus(req, 0);
            case "api-check-starline-game-status": return backend.gameStatus(req, 1);
            case "api-check-galidisswar-game-status": return backend.gameStatus(req, 2);
            case "api-game-rates": return backend.gameRates("market");
            case "api-starline-game-rates": return backend.gameRates("starline");
            case "api-galidisswar-game-rates": return backend.gameRates("jackpot");
            case "api-starline-game":
            case "api-starline-result-data": return backend.games(req, 1);
            case "api-galidisswar-game":
            case "api-kingjackpot-result-data": return backend.games(req, 2);
            case "api-get-current-date": return backend.currentDate(req);
            case "api-get-result-date": return backend.resultDate(req);
            case "api-submit-bid_update": return backend.placeBids(req, 0);
            case "api-starline-submit-bid-update": return backend.placeBids(req, 1);
            case "api-galidisswar-submit-bid-update": return backend.placeBids(req, 2);
            case "api-bid-history-data-filter": return backend.bidHistory(req, 0);
            case "api-starline-bid-history-datafilter": return backend.bidHistory(req, 1);
            case "api-galidisswar-bid-history-datafilter": return backend.bidHistory(req, 2);
            case "api-user-wallet-balance": return backend.wallet(req);
            case "api-wallet-transaction-history-filter": return backend.passbook(req);
            case "api-last-fund-request-detail": return backend.depositLimits(req);
            case "api-get-howto-play": return backend.howToPlay(req);
            case "api-admin-bank-details": return backend.adminBank(req);
            case "api-paymentgatewy-details": return backend.gateways(req);
            case "api-add-money-createorder-rzpay": return backend.registerOrder(req, "razorpay");
            case "api-add-money-createorder-imb": return backend.registerOrder(req, "imb");
            case "api-add-money-updateorder-rzpay": return backend.updateOrder(req);
            case "api-add-money-via-upi": return backend.addMoneyUpi(req);
            case "api-user-fund-deposit-history": return backend.depositHistory(req);
            case "api-add-user-bank-details": return backend.addBank(req);
            case "api-user-payment-activemethod": return backend.banks(req, true);
            case "api-user-payment-bankingmethod-list": return backend.banks(req, false);
            case "api-user-withdraw-fund-request": return backend.withdraw(req);
            case "api-user-withdraw-transaction-history": return backend.withdrawHistory(req);
            case "api-support-app": return backend.support(req);
            case "api-create-ticket-chat": return backend.createTicket(req);
            case "api-user-chat-app": return backend.chat(req);
            case "api-user-chat-send": return backend.sendChat(req);
            case "api-updatenotification-setting": return backend.notifications(req);
            case "api-get-notice": return backend.noticeList(req);
            case "api-get-language": return backend.languageList(req);
            case "api-get-videos": return backend.videoList(req);
            case "api-get-contact-details": return backend.contactDetails(req);
            default: return null;
        }
    }

    // ---- Razorpay-style orders API ----

    void razorpay(HttpExchange exchange, BackendState backend, String path, String body) throws IOException {
        String expected = "Basic " + Base64.getEncoder().encodeToString((backend.razorpayKey + ":" + backend.razorpaySecret).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "application/json", error("BAD_REQUEST_ERROR", "Authentication failed").toString());
            return;
        }
        String[] parts = path.split("/");
        if (parts.length == 2 && parts[1].equals("orders") && exchange.getRequestMethod().equals("POST")) {
            JsonElement parsed = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            JsonObject req = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            int amount = BackendState.number(BackendState.param(req, "amount"), -1);
            if (amount < 100) {
                send(exchange, 400, "application/json", error("BAD_REQUEST_ERROR", "The amount must be atleast INR 1.00").toString());
                return;
            }
            // Only amount and currency are read from the body; receipt, notes and the other fields
            // Razorpay accepts on order creation are ignored here.
            BackendState.Order order = backend.newOrder("razorpay", "order_" + backend.randomText("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 14), amount, "");
            // Any non-empty currency text is stored as sent, and INR when it is absent, whereas
            // Razorpay requires the currency field and accepts only the codes it supports.
            if (!BackendState.param(req, "currency").isEmpty()) order.currency = BackendState.param(req, "currency");
            send(exchange, 200, "application/json", orderJson(order).toString());
        } else if (parts.length == 4 && parts[1].equals("orders") && parts[3].equals("payments") && backend.orders.containsKey(parts[2])) {
            BackendState.Order order = backend.orders.get(parts[2]);
            JsonArray items = new JsonArray();
            // The list holds at most one payment, always captured and by UPI, whereas Razorpay
            // lists every attempt on the order, including failed and authorized ones.
            if (order.paid) {
                JsonObject payment = new JsonObject();
                payment.addProperty("id", order.paymentId);
                payment.addProperty("entity", "payment");
                payment.addProperty("amount", order.amount);
                payment.addProperty("currency", order.currency);
                payment.addProperty("status", "captured");
                payment.addProperty("order_id", order.id);
                payment.addProperty("method", "upi");
                payment.addProperty("captured", true);
                payment.addProperty("vpa", "customer@upi");
                JsonObject acquirer = new JsonObject();
                acquirer.addProperty("rrn", order.rrn);
                acquirer.addProperty("upi_transaction_id", order.rrn);
                payment.add("acquirer_data", acquirer);
                payment.addProperty("created_at", order.createdAt);
                items.add(payment);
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

    /**
     * The entity leaves out receipt, notes and offer_id, which Razorpay's order entity also
     * carries.
     */
    static JsonObject orderJson(BackendState.Order order) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", order.id);
        reply.addProperty("entity", "order");
        reply.addProperty("amount", order.amount);
        reply.addProperty("amount_paid", order.paid ? order.amount : 0);
        reply.addProperty("amount_due", order.paid ? 0 : order.amount);
        reply.addProperty("currency", order.currency);
        reply.addProperty("status", order.paid ? "paid" : "created");
        reply.addProperty("attempts", order.paid ? 1 : 0);
        reply.addProperty("created_at", order.createdAt);
        return reply;
    }

    static JsonObject error(String code, String description) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", code);
        detail.addProperty("description", description);
        JsonObject reply = new JsonObject();
        reply.add("error", detail);
        return reply;
    }

    // ---- hosted gateway ----

    static JsonObject createOrder(BackendState backend, Map<String, String> form) {
        String id = form.getOrDefault("order_id", "");
        int amount = BackendState.number(form.getOrDefault("amount", ""), -1);
        if (!backend.imbKey.equals(form.get("user_token"))) return BackendState.json("status", "false", "message", "Invalid user token");
        if (amount < 1) return BackendState.json("status", "false", "message", "Invalid amount");
        if (id.isEmpty() || backend.orders.containsKey(id)) return BackendState.json("status", "false", "message", "Order id is missing or already used");
        backend.newOrder("imb", id, amount, form.getOrDefault("customer_mobile", ""));
        return BackendState.json("status", "true", "message", "Order Created Successfully",
                "result", BackendState.json("orderId", id, "payment_url", backend.baseUrl + "imb/pay/" + id));
    }

    // ---- pages ----

    static String page(BackendState backend, String path, Map<String, String> params) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (path.equals("chart")) {
            html.append("<h3>Results chart</h3><table border=1><tr><th>Date</th><th>Game</th><th>Result</th></tr>");
            for (int daysAgo = 6; daysAgo >= 0; daysAgo--) {
                LocalDate date = LocalDate.now(backend.clock).minusDays(daysAgo);
                for (BackendState.Game game : backend.games) {
                    boolean wanted = params.containsKey("game_id") ? game.id.equals(params.get("game_id"))
                            : BackendState.GAME_FAMILY[game.kind].equals(params.getOrDefault("family", "market"));
                    JsonObject row = backend.gameJson(game, date);
                    String open = row.get("open_result").getAsString(), close = row.get("close_result").getAsString();
                    if (wanted && !open.isEmpty()) html.append("<tr><td>").append(date).append("</td><td>").append(game.name).append("</td><td>")
                            .append(open).append(close.isEmpty() ? "" : " " + close).append("</td></tr>");
                }
            }
            html.append("</table>");
        } else if (path.startsWith("video/")) {
            String[] video = null;
            for (String[] row : backend.videos) if (row[0].equals(path.substring(6))) video = row;
            if (video == null) return null;
            html.append("<h3>").append(video[2]).append("</h3>");
        } else if (path.startsWith("imb/pay/")) {
            BackendState.Order order = backend.orders.get(path.substring(8));
            if (order == null) return null;
            html.append("<h3>Order ").append(order.id).append("</h3><p>Amount ").append(order.amount).append(" INR</p><p>")
                    .append(order.paid ? "Paid" : "Waiting for payment").append("</p>");
        } else if (path.startsWith("payment/")) {
            html.append(path.equals("payment/success.html") ? "<h3>Payment complete</h3>" : "<h3>Payment</h3>");
        } else {
            return null;
        }
        return html.append("</body></html>").toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals), value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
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
