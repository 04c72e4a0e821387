/*
 * Unchecked exception with no message, so its type alone signals the failure.
 */
package com.valtato.AdSDK.exceptions;

public class IncorrectPosition extends RuntimeException {}
