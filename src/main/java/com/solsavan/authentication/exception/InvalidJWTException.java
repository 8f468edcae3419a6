/*
 * Unchecked exception with only the implicit no-argument constructor and no fields.
 */
package com.solsavan.authentication.exception;

public class InvalidJWTException extends RuntimeException {
}
