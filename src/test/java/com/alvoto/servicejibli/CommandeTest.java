/*
 * Checks that Commande.compareTo orders by timeStamp read as a number, so "999" sorts before a
 * thirteen-digit value and "1" equals "1.0".
 */
package com.alvoto.servicejibli;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandeTest {
    static Commande at(String timeStamp) {
        return new Commande("", "", null, false, false, null, null, timeStamp, null, false, false, null, null);
    }

    @Test
    public void ordersCompareByTimeStampAsNumbers() {
        assertEquals(-1, at("999").compareTo(at("1700000000000")));
        assertEquals(1, at("1700000000000").compareTo(at("999")));
        assertEquals(0, at("1").compareTo(at("1.0")));
    }
}
