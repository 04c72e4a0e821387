/*
 * Unchecked exception with no message or cause; callers need not declare it.
 */
package com.valtato.AdSDK.exceptions;

public class LoadConfigurationException extends RuntimeException {}
