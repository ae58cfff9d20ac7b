/*
 * Draws a 58×30 light/dark switch by hand and animates it. A click asks the ThemeManager singleton
 * to toggle, and each theme-change notification starts a Swing timer. The timer eases
 * positionCurseur toward 1 (dark) or 0 (light), reading the target from the manager on every tick.
 * paintComponent derives the track colour, the knob position and the cross-fade between the sun
 * and moon icons from that single value. Because the target is never stored, a change made during
 * an animation simply redirects it.
 */
package com.telsadex.ui;

import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Commutateur graphique soleil / lune pour basculer entre le thème
 * clair et le thème sombre. Un clic notifie le {@link ThemeManager},
 * et chaque changement de thème déclenche l'animation du curseur.
 */
public final class ThemeToggleSwitch extends JComponent implements ThemeChangeListener {

    /**
     * The fixed size is used both in setPreferredSize and in the getPreferredSize override.
     */
    private static final int LARGEUR = 58;
    private static final int HAUTEUR = 30;

    /** Position animée du curseur : 0 = clair, 1 = sombre. */
    private double positionCurseur;

    /**
     * A javax.swing.Timer fires on the event dispatch thread, so its ticks can update
     * positionCurseur and repaint without extra locking.
     */
    private final Timer animation;

    /** Construit le commutateur et s'abonne aux changements de thème. */
    public ThemeToggleSwitch() {
        setPreferredSize(new Dimension(LARGEUR, HAUTEUR));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setToolTipText("Basculer entre thème clair et thème sombre");

        // Starts at the current mode's end position, with no animation on creation.
        positionCurseur = ThemeManager.getInstance().isSombre() ? 1.0 : 0.0;

        // Each 12 ms tick covers 35% of the remaining distance. Going from 0 to 1, the position
        // becomes 0.35, then 0.5775, and so on. After nine moves the gap is about 0.0207, after
        // ten about 0.0135, and the eleventh tick snaps to the end.
        animation = new Timer(12, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                double cible = ThemeManager.getInstance().isSombre() ? 1.0 : 0.0;
                double delta = cible - positionCurseur;
                // A geometric approach never reaches its target exactly, so the knob is snapped
                // once the gap is under 0.02 and the timer is stopped.
                if (Math.abs(delta) < 0.02) {
                    positionCurseur = cible;
                    animation.stop();
                } else {
                    positionCurseur += delta * 0.35;
                }
                repaint();
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The click only toggles the manager; the knob moves when the resulting change
                // notification reaches surChangementTheme.
                ThemeManager.getInstance().basculer();
            }
        });

        ThemeManager.getInstance().ajouterListener(this);
    }

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        // A running timer already reads the new target on its next tick, so it is not restarted.
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        UITheme theme = ThemeManager.getInstance().getThemeCourant();
        // Works on a copy so the antialiasing hint and the alpha composites do not leak into the
        // caller's Graphics; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int w = getWidth();
        int h = getHeight();

        // Fond de la piste : interpolation entre une teinte « clair »
        // et une teinte « sombre », selon la position du curseur.
        Color fondClair = new Color(251, 191, 36);
        Color fondSombre = new Color(51, 65, 85);
        // At position 0.5 the track is an even mix of the two colours: (151, 128, 60).
        Color fond = melanger(fondClair, fondSombre, positionCurseur);
        g2.setColor(fond);
        // An arc size equal to the height gives fully round ends, and w - 1 / h - 1 keep the
        // outline stroke inside the component's bounds.
        g2.fill(new RoundRectangle2D.Double(0, 0, w - 1, h - 1, h, h));
        g2.setColor(theme.bordure());
        g2.draw(new RoundRectangle2D.Double(0, 0, w - 1, h - 1, h, h));

        // Curseur circulaire blanc qui glisse sur la piste.
        int diametre = h - 6;
        // At the default 58×30 size the diameter is 24 px, so x runs from 3 to 31, leaving a 3 px
        // margin at both ends.
        double xCurseur = 3 + positionCurseur * (w - diametre - 6);
        double yCurseur = 3;
        g2.setColor(Color.WHITE);
        g2.fill(new Ellipse2D.Double(xCurseur, yCurseur, diametre, diametre));

        // Picto soleil ou lune à l'intérieur du curseur.
        g2.setColor(fondClair.darker());
        // The sun fades out as the moon fades in, and an icon whose opacity is 0.05 or below is
        // not drawn at all.
        double alphaSoleil = 1 - positionCurseur;
        if (alphaSoleil > 0.05) {
            Graphics2D gSoleil = (Graphics2D) g2.create();
            gSoleil.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, (float) alphaSoleil));
            // The icon is inset 4 px inside the knob, so at a 24 px knob it is drawn at 16 px.
            IconFactory.soleil(diametre - 8, fondClair.darker())
                    .paintIcon(this, gSoleil, (int) xCurseur + 4, (int) yCurseur + 4);
            gSoleil.dispose();
        }
        double alphaLune = positionCurseur;
        if (alphaLune > 0.05) {
            Graphics2D gLune = (Graphics2D) g2.create();
            gLune.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, (float) alphaLune));
            IconFactory.lune(diametre - 8, fondSombre)
                    .paintIcon(this, gLune, (int) xCurseur + 4, (int) yCurseur + 4);
            gLune.dispose();
        }

        g2.dispose();
    }

    /** Mélange deux couleurs selon un ratio compris entre 0 et 1. */
    private static Color melanger(Color a, Color b, double ratioB) {
        // Interpolates each channel linearly and truncates it. Since positionCurseur only moves
        // toward 0 or 1 from inside that range, every channel stays within 0–255.
        double ratioA = 1 - ratioB;
        int r = (int) (a.getRed() * ratioA + b.getRed() * ratioB);
        int g = (int) (a.getGreen() * ratioA + b.getGreen() * ratioB);
        int bl = (int) (a.getBlue() * ratioA + b.getBlue() * ratioB);
        return new Color(r, g, bl);
    }

    @Override
    public Dimension getPreferredSize() {
        // Always reports the fixed size, even after a setPreferredSize call, so layouts reserve
        // exactly 58×30.
        return new Dimension(LARGEUR, HAUTEUR);
    }
}
