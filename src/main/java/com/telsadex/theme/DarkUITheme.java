/*
 * Supplies the dark palette, and each method builds a new Color from fixed RGB values on every
 * call. isSombre returns true, which is how ThemeManager tells this palette from the light one.
 */
package com.telsadex.theme;

import java.awt.Color;

/**
 * Thème sombre.
 */
public final class DarkUITheme implements UITheme {

    @Override
    public String getNom() {
        return "Sombre";
    }

    @Override
    public boolean isSombre() {
        return true;
    }

    @Override
    public Color fondApplication() {
        return new Color(15, 20, 31);
    }

    @Override
    public Color fondPanneau() {
        return new Color(26, 34, 51);
    }

    @Override
    public Color fondGrille() {
        return new Color(22, 29, 43);
    }

    @Override
    public Color fondCase() {
        return new Color(34, 44, 64);
    }

    /**
     * Selection and found cells use saturated indigo and green so they stand out against the dark
     * navy cell color.
     */
    @Override
    public Color fondCaseSelection() {
        return new Color(79, 70, 229);
    }

    @Override
    public Color fondCaseTrouvee() {
        return new Color(22, 124, 74);
    }

    @Override
    public Color texteCase() {
        return new Color(226, 232, 240);
    }

    @Override
    public Color textePrincipal() {
        return new Color(241, 245, 249);
    }

    @Override
    public Color texteSecondaire() {
        return new Color(148, 163, 184);
    }

    @Override
    public Color accent() {
        return new Color(129, 140, 248);
    }

    @Override
    public Color accentSurvol() {
        return new Color(147, 157, 249);
    }

    @Override
    public Color succes() {
        return new Color(74, 222, 128);
    }

    @Override
    public Color bordure() {
        return new Color(45, 56, 77);
    }

    /**
     * The only color here with an alpha, 200 of 255, so cells under the selection stroke show
     * through.
     */
    @Override
    public Color traitSelection() {
        return new Color(129, 140, 248, 200);
    }

    @Override
    public Color fondBouton() {
        return new Color(99, 102, 241);
    }

    /**
     * White is the one value taken from a Color constant rather than built from RGB.
     */
    @Override
    public Color texteBouton() {
        return Color.WHITE;
    }
}
