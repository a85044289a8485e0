/*
 * Pairs a cube id with a display name. The no-argument constructor leaves both fields null, and
 * toString prints both values in quotes.
 */
package com.garsavan.cubeware.data.model;

public class CubeAtModel {
    public String cube;//at的cubeid
    public String name;

    public CubeAtModel() {

    }

    public CubeAtModel(String cube, String name) {
        this.cube = cube;
        this.name = name;
    }

    @Override
    public String toString() {
        return "CubeAtModel{" +
                "cube='" + cube + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
