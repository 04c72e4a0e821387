/*
 * Unchecked exception that always requires a message, passed to RuntimeException's constructor.
 */
package com.valtato.AdSDK.exceptions;

public class IncorrectServiceName extends RuntimeException{
    public IncorrectServiceName(String msg) {
        super(msg);
    }
}
