// Stand-in for the app's backend data and rules: users, OTPs, markets, bids, wallet, bank, funds, chat and content, in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every endpoint method takes the request's JSON object and answers from what is held here.
 * Scalars go out as strings ("status" is "true" or "false"), as the app's callbacks read them.
 * Callers synchronize on this object.
 */
public final class BackendState {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm:ss a", Locale.ENGLISH);
    public static final String[] GAME_FAMILY = {"market", "starline", "jackpot"};

    public Clock clock = Clock.systemDefaultZone();
    public final SecureRandom random = new SecureRandom();
    public String baseUrl = "http://127.0.0.1/";
    public final String appKey = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ0123456789", 15) + randomText("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 17);
    public final String razorpayKey = "rzp_test_" + randomText("abcdefghijklmnopqrstuvwxyz0123456789", 14);
    public final String razorpaySecret = randomText("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 24);
    public final String imbKey = randomText("abcdef0123456789", 32);
    public String razorpayStatus = "1", imbStatus = "1", upiStatus = "1";
    public int otpLength = 4, maxLoginTries = 5;
    // Endpoints that a test has set to answer with a server error and no body.
    public final List<String> failing = new ArrayList<>();
    public int minBid = 10, maxBid = 10000, minDeposit = 100, maxDeposit = 50000, minWithdraw = 500, maxWithdraw = 25000;
    public LocalTime withdrawOpen = LocalTime.of(0, 0), withdrawClose = LocalTime.of(23, 59);
    public String adminMobile = "919810000001", adminWhatsapp = "919810000002", adminEmail = "support@gamaapp.example";
    public String upiId = "gamaapp@upi", bankHolder = "Gama Games Pvt Ltd", bankAccount = "50200012345678", bankIfsc = "HDFC0001234";

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final List<Game> games = new ArrayList<>();
    /** Declared results by gameId|date|session: a pana (market OPEN/CLOSE, starline OPEN) or a jodi (jackpot OPEN). */
    public final Map<String, String> results = new HashMap<>();
    public final Map<String, Map<String, int[]>> rates = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<String[]> notices = new ArrayList<>(), languages = new ArrayList<>(), videos = new ArrayList<>(), issues = new ArrayList<>();
    public int counter = 1000;

    public static final class User {
        public String mobile, name, mpin, token;
        public int wallet, tries;
        public String starlineNotify = "1";
        public final List<Bid> bids = new ArrayList<>();
        public final List<Bank> banks = new ArrayList<>();
        public final List<Fund> deposits = new ArrayList<>(), withdrawals = new ArrayList<>();
        public final List<String[]> passbook = new ArrayList<>();
        public final Map<String, List<String[]>> chats = new LinkedHashMap<>();
        public final List<String> tickets = new ArrayList<>();
    }

    public static final class Game {
        // 0 market (open and close session), 1 starline, 2 king jackpot
        public final int kind;
        public final String id, name, hindiName;
        public final LocalTime open, close;

        public Game(int kind, String id, String name, String hindiName, LocalTime open, LocalTime close) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.hindiName = hindiName;
            this.open = open;
            this.close = close;
        }
    }

    public static final class Bid {
        public String id, txId, gameId, gameName, typeName, digits, closeDigits, pana, session, insertDate;
        public int kind, points;
        public LocalDate date;
        // "" until the result that decides it is declared, then "1" won or "0" lost
        public String win = "";
    }

    public static final class Bank {
        public String name, branch, holder, number, ifsc, insertDate;
        // verification 0 pending, 1 verified, 2 failed
        public int verification, active = 1;
    }

    public static final class Fund {
        // deposit status 0 pending, 1 credited, 2 rejected; withdrawal status 0 pending, 1 rejected, 2 processed
        public String number, txnId = "", txnRef = "", method = "1", type = "", orderId = "", status = "0", insertDate;
        public int amount;
        public Bank bank;
    }

    public static final class Order {
        public String id, gateway, currency = "INR", customer = "", paymentId = "", rrn = "";
        // Razorpay orders hold paise, hosted-gateway orders rupees
        public int amount;
        public long createdAt;
        public boolean paid;
    }

    public BackendState() {
        String[][] markets = {{"SUNRISE DAY", "सनराइज डे", "09:30", "10:30"}, {"CITY MORNING", "सिटी मॉर्निंग", "11:30", "12:30"},
                {"RIVER NOON", "रिवर नून", "13:30", "15:30"}, {"GOLD EVENING", "गोल्ड ईवनिंग", "16:00", "18:00"}, {"NIGHT STAR", "नाइट स्टार", "21:30", "23:30"}};
        for (int i = 0; i < markets.length; i++) {
            games.add(new Game(0, String.valueOf(i + 1), markets[i][0], markets[i][1], LocalTime.parse(markets[i][2]), LocalTime.parse(markets[i][3])));
        }
        for (int h = 10; h <= 20; h += 2) {
            LocalTime t = LocalTime.of(h, 0);
            games.add(new Game(1, String.valueOf(100 + h), t.format(TIME), t.format(TIME), t, t));
            LocalTime j = LocalTime.of(h + 1, 0);
            games.add(new Game(2, String.valueOf(200 + h + 1), "KING " + j.format(TIME), "किंग " + j.format(TIME), j, j));
        }
        rates.put("market", rateMap("single_digit", 10, 95, "jodi_digit", 10, 950, "single_pana", 10, 1400, "double_pana", 10, 2800,
                "tripple_pana", 10, 7000, "half_sangam", 10, 10000, "full_sangam", 10, 100000));
        rates.put("starline", rateMap("single_digit", 10, 95, "single_pana", 10, 1500, "double_pana", 10, 3000, "tripple_pana", 10, 7500));
        rates.put("jackpot", rateMap("left_digit", 10, 95, "right_digit", 10, 95, "jodi_digit", 10, 950));
        // results of the last seven days; today's come from declareResult
        LocalDate today = LocalDate.now(clock);
        for (int d = 1; d <= 7; d++) {
            for (Game g : games) {
                if (g.kind == 2) {
                    results.put(resultKey(g.id, today.minusDays(d), "OPEN"), String.format("%02d", random.nextInt(100)));
                } else {
                    results.put(resultKey(g.id, today.minusDays(d), "OPEN"), randomPana());
                    if (g.kind == 0) results.put(resultKey(g.id, today.minusDays(d), "CLOSE"), randomPana());
                }
            }
        }
        notices.add(new String[]{"Market timings", "Bids for a session close at its open time; close-session bids close at the market's close time.", today.toString()});
        notices.add(new String[]{"Withdrawals", "Withdraw requests are paid to your verified bank account within 24 hours.", today.toString()});
        notices.add(new String[]{"Deposits", "Points added through a gateway show in the wallet once the payment is captured.", today.minusDays(1).toString()});
        languages.add(new String[]{"1", "English", "English"});
        languages.add(new String[]{"2", "Hindi", "हिन्दी"});
        languages.add(new String[]{"3", "Marathi", "मराठी"});
        videos.add(new String[]{"1", "1", "How to place a single digit bid"});
        videos.add(new String[]{"2", "1", "How to add points"});
        videos.add(new String[]{"3", "2", "सिंगल अंक पर बोली कैसे लगाएं"});
        videos.add(new String[]{"4", "3", "पॉइंट्स कसे जोडायचे"});
        issues.add(new String[]{"1", "Deposit not credited", "Points paid but not added to the wallet"});
        issues.add(new String[]{"2", "Withdraw pending", "Withdraw request not yet received in the bank"});
        issues.add(new String[]{"3", "Bid problem", "A bid was not placed or shows a wrong result"});
        issues.add(new String[]{"4", "Other", "Any other question"});
    }

    // ---- helpers ----

    public String randomText(String alphabet, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    public String randomPana() {
        int a = random.nextInt(10), b = random.nextInt(10), c = random.nextInt(10);
        return "" + a + b + c;
    }

    static Map<String, int[]> rateMap(Object... kv) {
        Map<String, int[]> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 3) m.put((String) kv[i], new int[]{(Integer) kv[i + 1], (Integer) kv[i + 2]});
        return m;
    }

    static String resultKey(String gameId, LocalDate date, String session) {
        return gameId + "|" + date + "|" + session;
    }

    /** Builds a reply: key/value pairs, values other than JSON elements sent as strings. */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static JsonObject ok(String msg, Object... kv) {
        JsonObject o = json(kv);
        o.addProperty("status", "true");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg, Object... kv) {
        JsonObject o = json(kv);
        o.addProperty("status", "false");
        o.addProperty("msg", msg);
        return o;
    }

    /** A request value as text; "" when absent. Numbers come back as sent ("150"). */
    public static String param(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static int number(String text, int fallback) {
        try {
            return new BigDecimal(text).intValueExact();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static LocalDate date(String text) {
        for (String p : new String[]{"yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy"}) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    String stamp() {
        return now().format(STAMP);
    }

    String nextNumber(String prefix) {
        return prefix + (++counter);
    }

    User user(JsonObject req) {
        String token = param(req, "unique_token");
        if (token.isEmpty() && req.get("new_result") instanceof JsonObject) token = param(req.getAsJsonObject("new_result"), "unique_token");
        for (User u : users.values()) if (!token.isEmpty() && token.equals(u.token)) return u;
        return null;
    }

    Game game(int kind, String id) {
        for (Game g : games) if (g.kind == kind && g.id.equals(id)) return g;
        return null;
    }

    String newOtp(String mobile) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < otpLength; i++) b.append(random.nextInt(10));
        otps.put(mobile, b.toString());
        return b.toString();
    }

    String newToken() {
        return randomText("abcdef0123456789", 32);
    }

    /** Changes the wallet and writes the passbook line: type 1 credit, 2 debit, 3 winning. */
    void changeWallet(User u, int delta, String type, String note) {
        int old = u.wallet;
        u.wallet += delta;
        u.passbook.add(new String[]{nextNumber("TX"), String.valueOf(Math.abs(delta)), note, type, String.valueOf(old), String.valueOf(u.wallet), stamp(), now().toLocalDate().toString()});
    }

    static String digit(String pana) {
        int sum = 0;
        for (char c : pana.toCharArray()) sum += c - '0';
        return String.valueOf(sum % 10);
    }

    static String panaType(String p) {
        if (p.charAt(0) == p.charAt(1) && p.charAt(1) == p.charAt(2)) return "tripple_pana";
        if (p.charAt(0) == p.charAt(1) || p.charAt(1) == p.charAt(2) || p.charAt(0) == p.charAt(2)) return "double_pana";
        return "single_pana";
    }

    String result(Game g, LocalDate date, String session) {
        return results.get(resultKey(g.id, date, session));
    }

    /** "1" while a game takes bids today, "2" once its time has passed or its result is declared. */
    String runningState(Game g) {
        LocalDate today = now().toLocalDate();
        boolean declared = result(g, today, g.kind == 0 ? "CLOSE" : "OPEN") != null;
        return !declared && now().toLocalTime().isBefore(g.close) ? "1" : "2";
    }

    JsonObject gameJson(Game g, LocalDate date) {
        String open = result(g, date, "OPEN"), close = result(g, date, "CLOSE");
        String openResult = open == null ? "" : g.kind == 2 ? open : open + "-" + digit(open);
        String closeResult = close == null ? "" : digit(close) + "-" + close;
        String state = date.equals(now().toLocalDate()) ? runningState(g) : "2";
        return json("game_id", g.id, "game_name", g.name, "game_name_hindi", g.hindiName,
                "open_time", g.open.format(TIME), "close_time", g.close.format(TIME), "open_time_sort", g.open, "close_time_sort", g.close,
                "time_srt", g.open, "close_time_srt", g.close, "open_result", openResult, "close_result", closeResult, "result", openResult,
                "msg", state.equals("1") ? "Running now" : "Closed for today", "msg_status", state,
                "web_chart_url", baseUrl + "chart?game_id=" + g.id);
    }

    JsonArray gameList(int kind, LocalDate date) {
        JsonArray a = new JsonArray();
        for (Game g : games) if (g.kind == kind) a.add(gameJson(g, date));
        return a;
    }

    JsonObject contact() {
        return json("mobile_1", adminMobile, "mobile_2", adminWhatsapp, "whatsapp_no", adminWhatsapp, "email_1", adminEmail);
    }

    JsonObject withdrawSettings(Object... kv) {
        JsonObject o = json(kv);
        o.addProperty("withdraw_open_time", withdrawOpen.format(TIME));
        o.addProperty("withdraw_close_time", withdrawClose.format(TIME));
        o.addProperty("min_withdrawal", String.valueOf(minWithdraw));
        o.addProperty("max_withdrawal", String.valueOf(maxWithdraw));
        return o;
    }

    JsonArray page(List<JsonObject> rows, JsonObject req) {
        int offset = Math.max(0, number(param(req, "offset"), 0)), limit = number(param(req, "limit"), 10);
        JsonArray a = new JsonArray();
        for (int i = offset; i < rows.size() && i < offset + Math.max(limit, 1); i++) a.add(rows.get(i));
        return a;
    }

    boolean inRange(LocalDate d, JsonObject req) {
        LocalDate from = date(param(req, "from_date")), to = date(param(req, "to_date"));
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    // ---- app key, login, registration ----

    public JsonObject appKey(JsonObject req) {
        // The app keeps the first 15 characters and shifts the letters after them back by three.
        StringBuilder b = new StringBuilder(appKey.substring(0, 15));
        for (char c : appKey.substring(15).toCharArray()) {
            char base = Character.isUpperCase(c) ? 'A' : 'a';
            b.append((char) (base + (c - base + 3) % 26));
        }
        return ok("App key", "app_key", b.toString());
    }

    public JsonObject mobileCheck(JsonObject req) {
        String mobile = param(req, "mobile");
        if (!users.containsKey(mobile)) return fail("Mobile number is not registered");
        newOtp(mobile);
        return ok("OTP sent to " + mobile, "mobile", mobile);
    }

    public JsonObject userIdCheck(JsonObject req) {
        String mobile = param(req, "mobile");
        return users.containsKey(mobile) ? ok("Mobile number is registered", "mobile", mobile) : fail("Mobile number is not registered", "mobile", mobile);
    }

    public JsonObject sendOtp(JsonObject req) {
        String mobile = param(req, "mobile");
        if (!mobile.matches("\\d{10}")) return fail("Enter a valid 10 digit mobile number");
        newOtp(mobile);
        return ok("OTP sent to " + mobile, "mobile", mobile);
    }

    String otpError(JsonObject req, String mobile) {
        String otp = param(req, "otp");
        return otp.equals(otps.get(mobile)) ? null : "Invalid OTP";
    }

    JsonObject session(String msg, User u) {
        return ok(msg, "mobile", u.mobile, "user_name", u.name, "unique_token", u.token, "wallet_amt", u.wallet);
    }

    public JsonObject register(JsonObject req) {
        String mobile = param(req, "mobile"), name = param(req, "user_name"), mpin = param(req, "mpin");
        if (!mobile.matches("\\d{10}")) return fail("Enter a valid 10 digit mobile number");
        if (users.containsKey(mobile)) return fail("Mobile number is already registered");
        if (name.isEmpty()) return fail("Enter your name");
        if (!mpin.matches("\\d{4}")) return fail("MPIN must be 4 digits");
        if (otpError(req, mobile) != null) return fail(otpError(req, mobile));
        return session("Registration successful", addUser(mobile, name, mpin));
    }

    public JsonObject checkPin(JsonObject req) {
        User u = user(req);
        if (u == null) u = users.get(param(req, "mobile"));
        if (u == null) return fail("User not found");
        if (u.tries >= maxLoginTries) return fail("Too many wrong MPIN attempts, recover your MPIN");
        if (!u.mpin.equals(param(req, "mpin"))) {
            u.tries++;
            return fail("Invalid MPIN", "login_try", u.tries);
        }
        u.tries = 0;
        return session("Login successful", u);
    }

    public JsonObject recover(JsonObject req) {
        String mobile = param(req, "mobile"), mpin = param(req, "mpin");
        User u = users.get(mobile);
        if (u == null) return fail("Mobile number is not registered");
        if (!otps.containsKey(mobile)) return fail("Request an OTP first");
        if (otpError(req, mobile) != null) return fail(otpError(req, mobile));
        if (!mpin.matches("\\d{4}")) return fail("MPIN must be 4 digits");
        u.mpin = mpin;
        u.tries = 0;
        u.token = newToken();
        return session("MPIN set, account recovered", u);
    }

    public JsonObject updatePin(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String old = param(req, "old_mpin"), mpin = param(req, "mpin");
        if (!old.isEmpty() && !old.equals(u.mpin)) return fail("Old MPIN is wrong");
        if (!mpin.matches("\\d{4}")) return fail("MPIN must be 4 digits");
        u.mpin = mpin;
        u.tries = 0;
        return session("MPIN updated successfully", u);
    }

    // ---- dashboard, games, rates, results ----

    public JsonObject dashboard(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        return ok("Dashboard", "user_name", u.name, "mobile", u.mobile, "wallet_amt", u.wallet, "minbitpoint", minBid, "maxbitpoint", maxBid,
                "plyingstatus", "1", "adminmobile", adminMobile, "whatsapp_no1", adminWhatsapp, "result", gameList(0, now().toLocalDate()));
    }

    public JsonObject gameStatus(JsonObject req, int kind) {
        Game g = game(kind, param(req, "game_id"));
        if (g == null) return fail("Game not found", "session", "0");
        LocalDate today = now().toLocalDate();
        if (runningState(g).equals("2")) return fail(g.name + " is closed for today", "session", "0");
        if (kind != 0) return ok(g.name + " is running", "session", "1");
        boolean openRunning = result(g, today, "OPEN") == null && now().toLocalTime().isBefore(g.open);
        return ok(g.name + " is running", "session", openRunning ? "1" : "2", "open_time", g.open.format(TIME), "close_time", g.close.format(TIME));
    }

    public JsonObject gameRates(String family) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, int[]> e : rates.get(family).entrySet()) {
            r.addProperty(e.getKey() + "_val_1", String.valueOf(e.getValue()[0]));
            r.addProperty(e.getKey() + "_val_2", String.valueOf(e.getValue()[1]));
        }
        JsonArray a = new JsonArray();
        a.add(r);
        return ok("Game rates", "game_rates", a);
    }

    public JsonObject games(JsonObject req, int kind) {
        LocalDate d = date(param(req, "result_date"));
        return ok("Games", "web_starline_chart_url", baseUrl + "chart?family=starline", "web_king_jackpot_chart_url", baseUrl + "chart?family=jackpot",
                "result_date", d == null ? now().toLocalDate() : d, "result", gameList(kind, d == null ? now().toLocalDate() : d));
    }

    public JsonObject currentDate(JsonObject req) {
        return ok("Current date", "date", now().toLocalDate(), "time", now().toLocalTime().format(TIME), "day", now().getDayOfWeek());
    }

    public JsonObject resultDate(JsonObject req) {
        JsonArray dates = new JsonArray();
        for (int d = 0; d < 7; d++) dates.add(now().toLocalDate().minusDays(d).toString());
        return ok("Result dates", "result_date", now().toLocalDate(), "date_list", dates);
    }

    /** Declares today's result and settles the bids it decides. Value: a pana, or a jodi for the jackpot. */
    public synchronized void declareResult(String gameId, String session, String value) {
        LocalDate today = now().toLocalDate();
        Game g = null;
        for (Game x : games) if (x.id.equals(gameId)) g = x;
        if (g == null) throw new IllegalArgumentException("no game " + gameId);
        results.put(resultKey(gameId, today, session.toUpperCase(Locale.ROOT)), value);
        for (User u : users.values()) {
            for (Bid b : u.bids) {
                if (!b.gameId.equals(gameId) || b.kind != g.kind || !b.date.equals(today) || !b.win.isEmpty()) continue;
                String[] outcome = outcome(b, g);
                if (outcome == null) continue;
                b.win = outcome[0];
                if (b.win.equals("1")) {
                    int[] rate = rates.get(GAME_FAMILY[g.kind]).get(outcome[1]);
                    changeWallet(u, b.points * rate[1] / rate[0], "3", "Won " + g.name + " " + b.digits + " (bid " + b.id + ")");
                }
            }
        }
    }

    /** {"1" won or "0" lost, rate name}, or null while the deciding result is not declared. */
    String[] outcome(Bid b, Game g) {
        String open = result(g, b.date, "OPEN"), close = result(g, b.date, "CLOSE");
        String d = b.digits, c = b.closeDigits;
        if (g.kind == 2) {
            if (open == null) return null;
            if (d.length() == 2) return new String[]{d.equals(open) ? "1" : "0", "jodi_digit"};
            boolean left = b.session.toUpperCase(Locale.ROOT).startsWith("L") || b.session.equalsIgnoreCase("OPEN");
            return new String[]{d.equals(String.valueOf(open.charAt(left ? 0 : 1))) ? "1" : "0", left ? "left_digit" : "right_digit"};
        }
        if (g.kind == 1 || c.isEmpty() && (d.length() == 1 || d.length() == 3)) {
            String p = g.kind == 0 && b.session.equalsIgnoreCase("CLOSE") ? close : open;
            if (p == null) return null;
            return d.length() == 1 ? new String[]{d.equals(digit(p)) ? "1" : "0", "single_digit"} : new String[]{d.equals(p) ? "1" : "0", panaType(d)};
        }
        if (open == null || close == null) return null;
        if (c.isEmpty()) return new String[]{d.equals(digit(open) + digit(close)) ? "1" : "0", "jodi_digit"};
        if (d.length() == 1) return new String[]{d.equals(digit(open)) && c.equals(close) ? "1" : "0", "half_sangam"};
        if (c.length() == 1) return new String[]{d.equals(open) && c.equals(digit(close)) ? "1" : "0", "half_sangam"};
        return new String[]{d.equals(open) && c.equals(close) ? "1" : "0", "full_sangam"};
    }

    // ---- bids ----

    public JsonObject placeBids(JsonObject req, int kind) {
        JsonObject body = req.get("new_result") instanceof JsonObject ? req.getAsJsonObject("new_result") : req;
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        Game g = game(kind, param(body, "gameid"));
        if (g == null) return fail("Game not found");
        LocalDate today = now().toLocalDate(), day = date(param(body, "bid_date"));
        if (day == null) day = today;
        if (day.isBefore(today)) return fail("Bid date has passed");
        JsonArray list = body.get("result") instanceof JsonArray ? body.getAsJsonArray("result") : new JsonArray();
        if (list.isEmpty()) return fail("Add at least one bid");
        int total = 0;
        for (JsonElement e : list) {
            JsonObject bid = e.getAsJsonObject();
            int points = number(param(bid, "points"), -1);
            if (points < minBid || points > maxBid) return fail("Points must be between " + minBid + " and " + maxBid);
            String digits = param(bid, "digits");
            boolean valid = kind == 0 ? digits.matches("\\d{1,3}") && param(bid, "closedigits").matches("\\d{0,3}") : digits.matches(kind == 1 ? "\\d|\\d{3}" : "\\d{1,2}");
            if (!valid) return fail("Invalid digits " + digits);
            String session = param(bid, "session").isEmpty() ? param(body, "session") : param(bid, "session");
            boolean closeSession = kind == 0 && session.equalsIgnoreCase("CLOSE");
            if (day.equals(today) && (runningState(g).equals("2") || !closeSession && (result(g, today, "OPEN") != null || !now().toLocalTime().isBefore(g.open)))) {
                return fail(g.name + " is closed for " + (closeSession || kind != 0 ? "today" : "the open session"));
            }
            total += points;
        }
        if (total > u.wallet) return fail("Insufficient balance, wallet has " + u.wallet + " points");
        changeWallet(u, -total, "2", "Bid placed on " + g.name + " (" + list.size() + " bids)");
        String txId = u.passbook.get(u.passbook.size() - 1)[0];
        for (JsonElement e : list) {
            JsonObject bid = e.getAsJsonObject();
            Bid b = new Bid();
            b.kind = kind;
            b.id = nextNumber("B");
            b.txId = txId;
            b.gameId = g.id;
            b.gameName = g.name;
            b.typeName = param(body, "pana");
            b.digits = param(bid, "digits");
            b.closeDigits = param(bid, "closedigits");
            b.pana = param(bid, "pana");
            b.session = param(bid, "session").isEmpty() ? param(body, "session") : param(bid, "session");
            b.points = number(param(bid, "points"), 0);
            b.date = day;
            b.insertDate = stamp();
            u.bids.add(b);
        }
        return ok("Bid placed successfully", "wallet_amt", u.wallet);
    }

    public JsonObject bidHistory(JsonObject req, int kind) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = u.bids.size() - 1; i >= 0; i--) {
            Bid b = u.bids.get(i);
            if (b.kind != kind || !inRange(b.date, req) || !chosen(param(req, "filter"), b)) continue;
            Game g = game(kind, b.gameId);
            String open = result(g, b.date, "OPEN"), close = result(g, b.date, "CLOSE");
            String shown = kind == 0 && b.session.equalsIgnoreCase("CLOSE") ? close : open;
            // result_date stays empty until the bid's result is declared; pay_status is "1" won, "0" lost
            rows.add(json("bid_id", b.id, "bid_tx_id", b.txId, "game_id", b.gameId, "game_name", b.gameName, "game_type", b.typeName,
                    "session", b.session, "digits", b.digits, "closedigits", b.closeDigits, "pana", b.pana, "points", b.points,
                    "bid_date", b.date, "result_date", shown == null ? "" : b.date, "insert_date", b.insertDate, "result", shown == null ? "" : shown,
                    "open_decleare_status", open == null ? "0" : "1", "close_decleare_status", close == null ? "0" : "1",
                    "win_status", b.win, "pay_status", b.win));
        }
        JsonArray a = page(rows, req);
        return a.isEmpty() ? fail("No bid history found") : ok("Bid history", "bid_data", a);
    }

    /** The history filter's choices, comma separated: a bid shows when it has a chosen session (open, close) and a chosen state (win, loss, pending), where any of that group is chosen. */
    static boolean chosen(String filter, Bid b) {
        List<String> f = List.of(filter.split(","));
        String state = b.win.isEmpty() ? "pending" : b.win.equals("1") ? "win" : "loss";
        boolean sessions = f.contains("open") || f.contains("close"), states = f.contains("win") || f.contains("loss") || f.contains("pending");
        return (!sessions || f.contains(b.session.equalsIgnoreCase("CLOSE") ? "close" : "open")) && (!states || f.contains(state));
    }

    // ---- wallet, passbook, deposits ----

    public JsonObject wallet(JsonObject req) {
        User u = user(req);
        return u == null ? withdrawSettings("status", "false", "msg", "Session expired, please login again")
                : withdrawSettings("status", "true", "msg", "Wallet balance", "wallet_amt", u.wallet);
    }

    public JsonObject passbook(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = u.passbook.size() - 1; i >= 0; i--) {
            String[] t = u.passbook.get(i);
            if (!inRange(LocalDate.parse(t[7]), req)) continue;
            rows.add(json("transaction_id", t[0], "amount", t[1], "transaction_note", t[2], "transaction_type", t[3],
                    "old_balance", t[4], "new_balance", t[5], "insert_date", t[6]));
        }
        JsonArray a = page(rows, req);
        return a.isEmpty() ? fail("No transactions found") : ok("Transactions", "transaction_history", a);
    }

    public JsonObject depositLimits(JsonObject req) {
        User u = user(req);
        Fund last = u == null || u.deposits.isEmpty() ? null : u.deposits.get(u.deposits.size() - 1);
        return json("status", u == null ? "false" : "true", "msg", "Deposit limits", "min_amt", minDeposit, "max_amt", maxDeposit,
                "last_request_amount", last == null ? "" : last.amount, "last_request_status", last == null ? "" : last.status);
    }

    public JsonObject howToPlay(JsonObject req) {
        return ok("How to play", "content", "Choose a market, pick a game type, enter your digits and points, then submit before the session closes.",
                "video_link", baseUrl + "video/2");
    }

    public JsonObject adminBank(JsonObject req) {
        JsonArray a = new JsonArray();
        a.add(json("ac_holder_name", bankHolder, "account_number", bankAccount, "ifsc_code", bankIfsc, "upi_payment_id", upiId,
                "google_upi_payment_id", upiId, "phonepay_upi_payment_id", upiId, "status", upiStatus));
        return ok("Admin bank details", "bank_details", a);
    }

    public JsonObject gateways(JsonObject req) {
        JsonArray a = new JsonArray();
        a.add(json("gateway_name", "Razorpay", "status", razorpayStatus, "gatewaykey", razorpayKey, "gatewayapi", razorpaySecret,
                "successweburl", baseUrl + "payment/success.html"));
        a.add(json("gateway_name", "Imbpay", "status", imbStatus, "gatewaykey", imbKey, "gatewayapi", "",
                "successweburl", baseUrl + "payment/success.html"));
        return ok("Payment gateways", "paymentGateway_details", a);
    }

    Fund deposit(User u, int amount, String type, String orderId) {
        Fund f = new Fund();
        f.number = nextNumber("DP");
        f.amount = amount;
        f.type = type;
        f.orderId = orderId;
        f.insertDate = stamp();
        u.deposits.add(f);
        return f;
    }

    void credit(User u, Fund f) {
        if (f.status.equals("1")) return;
        f.status = "1";
        changeWallet(u, f.amount, "1", "Points added by " + f.type + " (" + f.number + ")");
    }

    Fund depositFor(User u, String orderId) {
        for (Fund f : u.deposits) if (!orderId.isEmpty() && f.orderId.equals(orderId)) return f;
        return null;
    }

    /** Registers a deposit for a gateway order; it is credited once the gateway has the order paid. */
    public JsonObject registerOrder(JsonObject req, String gateway) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String id = param(req, "order_id").isEmpty() ? param(req, "orderid") : param(req, "order_id");
        Order o = orders.get(id);
        if (o == null || !o.gateway.equals(gateway)) return fail("Unknown order " + id);
        Fund f = depositFor(u, id);
        if (f == null) f = deposit(u, gateway.equals("razorpay") ? o.amount / 100 : o.amount, gateway.equals("razorpay") ? "Razorpay" : "Imbpay", id);
        if (o.paid) {
            f.txnId = o.paymentId;
            f.txnRef = o.rrn;
            credit(u, f);
        }
        return ok("Order created", "order_id", id, "fund_status", f.status, "wallet_amt", u.wallet);
    }

    public JsonObject updateOrder(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String id = param(req, "order_id").isEmpty() ? param(req, "orderid") : param(req, "order_id");
        Order o = orders.get(id);
        if (o == null || !o.paid) return fail("Payment not received for order " + id);
        JsonObject r = registerOrder(req, o.gateway);
        return r.get("status").getAsString().equals("true") ? ok("Points added successfully", "wallet_amt", u.wallet) : r;
    }

    /** A UPI payment report: gateway orders are checked with the gateway, others wait for approval. */
    public JsonObject addMoneyUpi(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String orderId = param(req, "order_id");
        if (orders.containsKey(orderId)) return updateOrder(req);
        String txn = param(req, "txn_id");
        for (Fund f : u.deposits) if (!txn.isEmpty() && f.txnId.equals(txn)) return fail("Transaction " + txn + " already reported");
        int amount = number(param(req, "amount"), 0);
        if (amount < minDeposit || amount > maxDeposit) return fail("Amount must be between " + minDeposit + " and " + maxDeposit);
        Fund f = deposit(u, amount, "UPI", "");
        f.txnId = txn;
        f.txnRef = param(req, "txn_ref");
        String st = param(req, "status").toLowerCase(Locale.ROOT);
        if (!st.equals("success") && !st.equals("captured")) {
            f.status = "2";
            return fail("Payment failed");
        }
        return ok("Deposit request " + f.number + " received, points are added after verification", "wallet_amt", u.wallet);
    }

    public JsonObject depositHistory(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        JsonArray a = new JsonArray();
        for (int i = u.deposits.size() - 1; i >= 0; i--) {
            Fund f = u.deposits.get(i);
            a.add(json("amount", f.amount, "tx_request_number", f.number, "txn_id", f.txnId, "txn_ref", f.txnRef, "insert_date", f.insertDate,
                    "payment_method", f.method, "fund_status", f.status, "deposit_type", f.type));
        }
        return a.isEmpty() ? fail("No deposit history found") : ok("Deposit history", "result", a);
    }

    // ---- bank and withdrawals ----

    public JsonObject addBank(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String ifsc = param(req, "ifsc_code").toUpperCase(Locale.ROOT), number = param(req, "ac_number");
        if (param(req, "ac_holder_name").length() < 3) return fail("Enter the account holder's name");
        if (!number.matches("\\d{5,18}")) return fail("Invalid bank account number");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Invalid IFSC code");
        if (param(req, "bank_name").isEmpty() || param(req, "branch_address").isEmpty()) return fail("Enter the bank and branch names");
        for (Bank b : u.banks) b.active = 0;
        Bank b = new Bank();
        b.name = param(req, "bank_name");
        b.branch = param(req, "branch_address");
        b.holder = param(req, "ac_holder_name");
        b.number = number;
        b.ifsc = ifsc;
        b.insertDate = stamp();
        u.banks.add(b);
        return ok("Bank details saved, verification pending");
    }

    JsonObject bankJson(Bank b) {
        return json("bank_name", b.name, "branch_address", b.branch, "ac_holder_name", b.holder, "ac_number", b.number, "ifsc_code", b.ifsc,
                "insert_date", b.insertDate, "verifivation_status", b.verification, "active_banking", b.active);
    }

    public JsonObject banks(JsonObject req, boolean activeOnly) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        JsonArray a = new JsonArray();
        for (int i = u.banks.size() - 1; i >= 0; i--) if (!activeOnly || u.banks.get(i).active == 1) a.add(bankJson(u.banks.get(i)));
        return a.isEmpty() ? fail("No bank details added") : ok("Bank details", "result", a);
    }

    public JsonObject withdraw(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String text = param(req, "request_amount").isEmpty() ? param(req, "amount") : param(req, "request_amount");
        int amount = number(text, -1);
        Bank bank = null;
        for (Bank b : u.banks) if (b.active == 1) bank = b;
        if (bank == null || bank.verification != 1) return fail("Add a verified bank account before withdrawing");
        LocalTime t = now().toLocalTime();
        if (t.isBefore(withdrawOpen) || t.isAfter(withdrawClose)) return fail("Withdraw is open from " + withdrawOpen.format(TIME) + " to " + withdrawClose.format(TIME));
        if (amount < minWithdraw || amount > maxWithdraw) return fail("Withdraw amount must be between " + minWithdraw + " and " + maxWithdraw);
        if (amount > u.wallet) return fail("Insufficient balance, wallet has " + u.wallet + " points");
        Fund f = new Fund();
        f.number = nextNumber("WD");
        f.amount = amount;
        f.bank = bank;
        f.insertDate = stamp();
        u.withdrawals.add(f);
        changeWallet(u, -amount, "2", "Withdraw request " + f.number);
        return ok("Withdraw request " + f.number + " submitted", "request_number", f.number, "wallet_amt", u.wallet);
    }

    public JsonObject withdrawHistory(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        JsonArray a = new JsonArray();
        for (int i = u.withdrawals.size() - 1; i >= 0; i--) {
            Fund f = u.withdrawals.get(i);
            a.add(json("request_amount", f.amount, "request_number", f.number, "bank_name", f.bank.name, "branch_address", f.bank.branch,
                    "ac_holder_name", f.bank.holder, "ac_number", f.bank.number, "ifsc_code", f.bank.ifsc, "insert_date", f.insertDate,
                    "request_status", f.status, "payment_method", f.method));
        }
        return a.isEmpty() ? fail("No withdraw history found") : ok("Withdraw history", "withdrawdata", a);
    }

    // ---- support, chat, content ----

    public JsonObject support(JsonObject req) {
        JsonArray a = new JsonArray();
        for (String[] i : issues) a.add(json("id", i[0], "heading", i[1], "content", i[2]));
        return ok("Support topics", "support_data", a);
    }

    String[] message(String ticket, String text, String type) {
        return new String[]{nextNumber("M"), ticket, text, type, stamp()};
    }

    public JsonObject createTicket(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String issue = param(req, "issue_id"), text = param(req, "msg");
        if (issue.isEmpty()) return fail("Choose an issue");
        String id = nextNumber("T");
        u.tickets.add(id);
        u.chats.computeIfAbsent(id, k -> new ArrayList<>()).add(message(id, text.isEmpty() ? issue : issue + ": " + text, "1"));
        return ok("Your issue is reported, ticket " + id, "ticket_id", id);
    }

    public JsonObject chat(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String ticket = param(req, "ticket_id").isEmpty() ? "0" : param(req, "ticket_id");
        JsonArray a = new JsonArray();
        for (String[] m : u.chats.getOrDefault(ticket, List.of())) {
            a.add(json("support_id", m[0], "ticket_id", m[1], "reply", m[2], "reply_type", m[3], "insert_date", m[4], "file", ""));
        }
        return ok("Messages", "user_data", a);
    }

    public JsonObject sendChat(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String ticket = param(req, "ticket_id").isEmpty() ? "0" : param(req, "ticket_id"), text = param(req, "msg");
        if (text.length() < 2) return fail("Write a message of two characters at least");
        if (!ticket.equals("0") && !u.tickets.contains(ticket)) return fail("Unknown ticket " + ticket);
        u.chats.computeIfAbsent(ticket, k -> new ArrayList<>()).add(message(ticket, text, "1"));
        return ok("Message sent");
    }

    public JsonObject notifications(JsonObject req) {
        User u = user(req);
        if (u == null) return fail("Session expired, please login again");
        String value = param(req, "starline_notification").isEmpty() ? param(req, "status") : param(req, "starline_notification");
        if (!value.equals("0") && !value.equals("1")) return fail("Notification value must be 0 or 1");
        u.starlineNotify = value;
        return ok(value.equals("1") ? "Notifications on" : "Notifications off", "starline_notification", value);
    }

    public JsonObject noticeList(JsonObject req) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < notices.size(); i++) {
            String[] n = notices.get(i);
            a.add(json("notice_id", i + 1, "notice_title", n[0], "notice_msg", n[1], "notice_date", n[2]));
        }
        return a.isEmpty() ? fail("No notice found") : ok("Notices", "notices", a);
    }

    public JsonObject languageList(JsonObject req) {
        JsonArray a = new JsonArray();
        for (String[] l : languages) a.add(json("id", l[0], "language_eng", l[1], "lenguage_org", l[2]));
        return a.isEmpty() ? fail("No language found") : ok("Languages", "content", a);
    }

    public JsonObject videoList(JsonObject req) {
        String language = param(req, "language_id").isEmpty() ? param(req, "id") : param(req, "language_id");
        JsonArray a = new JsonArray();
        for (String[] v : videos) {
            if (language.isEmpty() || v[1].equals(language)) a.add(json("id", v[0], "language_id", v[1], "video_content", v[2], "video_link", baseUrl + "video/" + v[0]));
        }
        return a.isEmpty() ? fail("No video found for this language") : ok("Videos", "content", a);
    }

    public JsonObject contactDetails(JsonObject req) {
        JsonObject o = contact();
        o.addProperty("status", "true");
        o.addProperty("msg", "Contact details");
        return o;
    }

    // ---- gateways ----

    public Order newOrder(String gateway, String id, int amount, String customer) {
        Order o = new Order();
        o.id = id;
        o.gateway = gateway;
        o.amount = amount;
        o.customer = customer;
        o.createdAt = now().atZone(clock.getZone()).toEpochSecond();
        orders.put(id, o);
        return o;
    }

    /** The gateway's own record: what a payment page or webhook would settle. Credits deposits waiting on it. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        o.paid = true;
        o.paymentId = "pay_" + randomText("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 14);
        o.rrn = randomText("0123456789", 12);
        for (User u : users.values()) {
            Fund f = depositFor(u, orderId);
            if (f != null) {
                f.txnId = o.paymentId;
                f.txnRef = o.rrn;
                credit(u, f);
            }
        }
        return true;
    }

    // ---- for tests and the start ----

    public synchronized User addUser(String mobile, String name, String mpin) {
        User u = new User();
        u.mobile = mobile;
        u.name = name;
        u.mpin = mpin;
        u.token = newToken();
        users.put(mobile, u);
        return u;
    }

    public synchronized String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    public synchronized void addPoints(String mobile, int points) {
        changeWallet(users.get(mobile), points, "1", "Points added by admin");
    }

    /** Sets the active bank account's verification: 0 pending, 1 verified, 2 failed. */
    public synchronized void setBankStatus(String mobile, int verification) {
        for (Bank b : users.get(mobile).banks) if (b.active == 1) b.verification = verification;
    }

    /** Deposit status 1 credits the points, 2 rejects; withdrawal status 1 rejects and refunds, 2 marks it paid. */
    public synchronized void setFundStatus(String mobile, String number, String status) {
        User u = users.get(mobile);
        for (Fund f : u.deposits) {
            if (!f.number.equals(number)) continue;
            if (status.equals("1")) credit(u, f);
            else f.status = status;
        }
        for (Fund f : u.withdrawals) {
            if (!f.number.equals(number) || !f.status.equals("0")) continue;
            f.status = status;
            if (status.equals("1")) changeWallet(u, f.amount, "1", "Withdraw request " + f.number + " rejected, points returned");
        }
    }

    public synchronized void adminReply(String mobile, String ticketId, String text) {
        users.get(mobile).chats.computeIfAbsent(ticketId, k -> new ArrayList<>()).add(message(ticketId, text, "2"));
    }
}
