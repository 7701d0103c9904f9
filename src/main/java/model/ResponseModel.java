/*
 * Holds the status and message of a gateway reply.
 */
package model;

/**
 * The hosted gateway's reply to an order.
 */
public final class ResponseModel {
    public String status;
    public String message;
}
