/*
 * Paints a Swing button by hand as a rounded filled shape whose colour follows the current theme
 * and the mouse state. The mouse listener sets the hover and press flags, and paintComponent reads
 * them on the next repaint. The theme manager calls surChangementTheme on theme changes, and
 * appliquerTheme then sets the text colour for the active style. The background is drawn on a copy
 * of the Graphics, and the inherited painting then draws the label and icon on top.
 */
package com.telsadex.ui;

import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Composant {@link JButton} redessiné à la main : fond arrondi plein (style primaire,
 * par défaut) ou cadre subtil (style secondaire), avec prise en compte de l'état
 * survolé / pressé.
 */
public class FlatButton extends JButton implements ThemeChangeListener {

    /**
     * Set by the mouse listener and read only by paintComponent; any change is followed by a
     * repaint.
     */
    private boolean survole;
    private boolean pressePersonnalise;
    /**
     * Starts true; setStyleSecondaire is the only code that clears it, and nothing in this class
     * sets it back.
     */
    private boolean stylePrimaire = true;

    public FlatButton(String texte) {
        this(texte, null);
    }

    public FlatButton(String texte, Icon icone) {
        super(texte, icone);
        setFocusPainted(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setOpaque(false);
        // Replaced at the end of the constructor by appliquerTheme, which always sets the
        // foreground from the theme.
        setForeground(Color.WHITE);
        setFont(getFont().deriveFont(Font.BOLD, 13f));
        setHorizontalTextPosition(SwingConstants.RIGHT);
        setIconTextGap(8);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The border is not painted, so this empty border only adds padding: 9 px above and below,
        // 18 px on each side.
        setBorder(BorderFactory.createEmptyBorder(9, 18, 9, 18));

        addMouseListener(new MouseAdapter() {
            @Override public void mouseEntered(MouseEvent e) { survole = true;  repaint(); }
            @Override public void mouseExited (MouseEvent e) { survole = false; repaint(); }
            @Override public void mousePressed (MouseEvent e) { pressePersonnalise = true;  repaint(); }
            @Override public void mouseReleased(MouseEvent e) { pressePersonnalise = false; repaint(); }
        });

        // Registering first and then applying the current theme means the colours are right both
        // before and after any later theme switch.
        ThemeManager.getInstance().ajouterListener(this);
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());
    }

    /** Bascule ce bouton en style "secondaire" (cadre + fond léger, moins accentué). */
    public void setStyleSecondaire() {
        this.stylePrimaire = false;
        // Reapplying is needed because the text colour depends on the style: textePrincipal here
        // instead of texteBouton.
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());
        repaint();
    }

    private void appliquerTheme(UITheme theme) {
        if (stylePrimaire) {
            setForeground(theme.texteBouton());
        } else {
            setForeground(theme.textePrincipal());
        }
    }

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        appliquerTheme(nouveauTheme);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        UITheme theme = ThemeManager.getInstance().getThemeCourant();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Color base = stylePrimaire ? theme.fondBouton() : theme.fondPanneau();

        // Disabled takes priority over pressed, and pressed over hover, so a pressed and hovered
        // button only gets darker.
        if (!isEnabled()) {
            base = mixColors(base, theme.fondApplication(), 0.5);
        } else if (pressePersonnalise) {
            base = base.darker();
        } else if (survole) {
            // Hover on a secondary button moves 8% toward the accent colour, e.g. a channel at 240
            // with accent 100 gives (int)(240*0.92 + 100*0.08) = 228.
            base = stylePrimaire ? lighten(base, 0.12) : mixColors(base, theme.accent(), 0.08);
        }

        g2.setColor(base);
        // Width and height minus one keep the rounded outline, drawn with the same geometry,
        // inside the component bounds.
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 14, 14);

        if (!stylePrimaire) {
            g2.setColor(theme.bordure());
            g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 14, 14);
        }

        g2.dispose();
        // Called after disposing the copy, so the inherited painting draws the text and icon over
        // the background on the original Graphics.
        super.paintComponent(g);
    }

    private static Color lighten(Color c, double fraction) {
        // Adds the fraction of 255 to each channel and caps at 255; with 0.12 a red of 100 becomes
        // (int)130.6 = 130. The result is opaque whatever the input alpha.
        int r = (int) Math.min(255, c.getRed()   + 255 * fraction);
        int g = (int) Math.min(255, c.getGreen() + 255 * fraction);
        int b = (int) Math.min(255, c.getBlue()  + 255 * fraction);
        return new Color(r, g, b);
    }

    private static Color mixColors(Color a, Color b, double ratioB) {
        // Linear blend per channel, truncated: a = 200, b = 40 and ratioB 0.5 give 100 + 20 = 120.
        // Alpha is dropped.
        double ratioA = 1.0 - ratioB;
        int r = (int) (a.getRed()   * ratioA + b.getRed()   * ratioB);
        int g = (int) (a.getGreen() * ratioA + b.getGreen() * ratioB);
        int bl = (int) (a.getBlue()  * ratioA + b.getBlue()  * ratioB);
        return new Color(r, g, bl);
    }
}
