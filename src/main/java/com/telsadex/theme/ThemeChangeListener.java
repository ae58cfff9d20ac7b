package com.telsadex.theme;

/**
 * Se déclenche lorsque le thème courant est modifié.
 */
public interface ThemeChangeListener {

    /**
     * @param theme le nouveau thème actif
     */
    void surChangementTheme(UITheme theme);
}
