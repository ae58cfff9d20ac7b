/*
 * Supplies the light palette with the same methods as DarkUITheme, each returning a fresh Color
 * from fixed RGB values. isSombre returns false, which matches the stored preference being off in
 * ThemeManager.
 */
package com.telsadex.theme;

import java.awt.Color;

/**
 * Thème clair : fond clair et composants lavande / indigo.
 */
public final class LightUITheme implements UITheme {

    @Override
    public String getNom() {
        return "Clair";
    }

    @Override
    public boolean isSombre() {
        return false;
    }

    @Override
    public Color fondApplication() {
        return new Color(243, 245, 249);
    }

    /**
     * Panels and grid share pure white, set apart from the slightly grey application background.
     */
    @Override
    public Color fondPanneau() {
        return new Color(255, 255, 255);
    }

    @Override
    public Color fondGrille() {
        return new Color(255, 255, 255);
    }

    @Override
    public Color fondCase() {
        return new Color(246, 247, 251);
    }

    @Override
    public Color fondCaseSelection() {
        return new Color(199, 210, 254);
    }

    @Override
    public Color fondCaseTrouvee() {
        return new Color(187, 247, 208);
    }

    @Override
    public Color texteCase() {
        return new Color(30, 41, 59);
    }

    @Override
    public Color textePrincipal() {
        return new Color(17, 24, 39);
    }

    @Override
    public Color texteSecondaire() {
        return new Color(100, 116, 139);
    }

    @Override
    public Color accent() {
        return new Color(79, 70, 229);
    }

    /**
     * Hover here is darker than the accent, whereas the dark palette lightens it.
     */
    @Override
    public Color accentSurvol() {
        return new Color(67, 56, 202);
    }

    @Override
    public Color succes() {
        return new Color(22, 163, 74);
    }

    @Override
    public Color bordure() {
        return new Color(226, 232, 240);
    }

    @Override
    public Color traitSelection() {
        // Same indigo as the accent and button background, with alpha 190 of 255 so letters under
        // the selection stroke stay visible.
        return new Color(79, 70, 229, 190);
    }

    @Override
    public Color fondBouton() {
        return new Color(79, 70, 229);
    }

    @Override
    public Color texteBouton() {
        return Color.WHITE;
    }
}
