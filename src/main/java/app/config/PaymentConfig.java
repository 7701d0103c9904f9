/*
 * Mutable static settings that every screen reads and writes without synchronisation. The gateway
 * fields start empty until they are set.
 */
package app.config;

/**
 * Payment and bid settings shared by the screens. The gateway keys and success URLs are set from
 * the backend's gateway list (GatewayListCallback); baseUrl is where the payment pages are hosted.
 */
public final class PaymentConfig {
    /**
     * Read once when the class loads, from the system property gamaapp.payment.url, with a fixed
     * fallback.
     */
    public static String baseUrl = System.getProperty("gamaapp.payment.url", "https://api.service.example/payment/");
    public static String razorpayKey = "";
    public static String razorpayKeySecret = "";
    public static String razorpaySuccessUrl = "";
    public static String imbGatewayKey = "";
    public static String imbSuccessUrl = "";
    // The date the bids are placed for.
    public static String bidDate = "";
}
