/*
 * Stand-in for the reader of the com.datasouces SDK, which is not available: it takes the user id
 * and does nothing with it.
 */
package com.datasouces;

public class IReader {
    public static void receiveMsg(String userId) {
    }
}
