/*
 * Pairs a cube id with a face value; both are set by the constructor and shown by toString.
 */
package com.garsavan.cubeware.data.model;

public class FaceRefreshModel {

    public String cube;
    public String face;

    public FaceRefreshModel(String cube, String face) {
        this.cube = cube;
        this.face = face;
    }

    @Override
    public String toString() {
        return "FaceRefreshModel{" +
                "cube='" + cube + '\'' +
                ", face='" + face + '\'' +
                '}';
    }
}
