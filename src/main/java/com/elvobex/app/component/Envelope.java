/*
 * Mutable holder pairing an integer type with an arbitrary payload.
 */
package com.elvobex.app.component;

public class Envelope {

    public int type;
    public Object payload;

    public Envelope() {

    }

    public Envelope(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
