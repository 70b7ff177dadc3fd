/*
 * Holds a single name string, set through the constructor and changeable through setName, with no
 * other state or behaviour.
 */
package com.zalviren.carbon.model.entity;

public class Header {

    private String name;

    public Header(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
