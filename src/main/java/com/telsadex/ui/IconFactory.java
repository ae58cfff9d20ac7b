/*
 * Builds small vector icons and the application image with Java 2D. Each public Icon factory
 * returns an anonymous Icon that keeps the requested size and colour and redraws its shapes at
 * every paintIcon call, so it scales with any size and never caches pixels. Every drawing goes
 * through antialiase, which works on a copy of the Graphics that is disposed afterwards, so the
 * caller's colour, stroke and hints are left unchanged. iconeApplication instead draws once into
 * an ARGB image and returns it.
 */
package com.telsadex.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * Fabrique des icônes vectorielles dessinées via {@link Graphics2D} (pas de bitmap),
 * dans la couleur demandée.
 */
public final class IconFactory {

    /**
     * Private so the class is used only through its static factories.
     */
    private IconFactory() {
    }

    /**
     * Returns a copy with antialiasing and pure stroke control; each caller must dispose of it,
     * which every method here does.
     */
    private static Graphics2D antialiase(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        return g2;
    }

    /** Icône "soleil". */
    public static Icon soleil(int taille, Color couleur) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = antialiase(g);
                g2.setColor(couleur);
                // For taille 24: the disc has radius 5.28 around (12, 12), and each ray runs from
                // 8.18 to 10.08 px from the centre with a stroke of max(1.5, 2.16) = 2.16.
                double centre = taille / 2.0;
                double rayon = taille * 0.22;
                g2.fill(new Ellipse2D.Double(x + centre - rayon, y + centre - rayon, rayon * 2, rayon * 2));
                g2.setStroke(new BasicStroke(Math.max(1.5f, taille * 0.09f)));
                double rayonRayon = taille * 0.42;
                // Eight rays, one every 45 degrees, starting at the right and going clockwise on
                // screen because y grows downward.
                for (int i = 0; i < 8; i++) {
                    double angle = Math.toRadians(i * 45);
                    double x1 = x + centre + Math.cos(angle) * rayon * 1.55;
                    double y1 = y + centre + Math.sin(angle) * rayon * 1.55;
                    double x2 = x + centre + Math.cos(angle) * rayonRayon;
                    double y2 = y + centre + Math.sin(angle) * rayonRayon;
                    g2.draw(new Line2D.Double(x1, y1, x2, y2));
                }
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                return taille;
            }

            @Override
            public int getIconHeight() {
                return taille;
            }
        };
    }

    /** Icône "lune" (croissant). */
    public static Icon lune(int taille, Color couleur) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = antialiase(g);
                g2.setColor(couleur);
                double rayon = taille * 0.38;
                double cx = x + taille / 2.0;
                double cy = y + taille / 2.0;
                Ellipse2D pleineLune = new Ellipse2D.Double(cx - rayon, cy - rayon, rayon * 2, rayon * 2);
                Area croissant = new Area(pleineLune);
                // The mask is a circle of the same radius shifted right by 0.75 radius and up by
                // 0.35 radius; subtracting it leaves a crescent opening to the upper right. For
                // taille 20 the radius is 7.6, so the shift is 5.7 right and 2.66 up.
                Ellipse2D masque = new Ellipse2D.Double(
                    cx - rayon + rayon * 0.75, cy - rayon - rayon * 0.35, rayon * 2, rayon * 2);
                croissant.subtract(new Area(masque));
                g2.fill(croissant);
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                return taille;
            }

            @Override
            public int getIconHeight() {
                return taille;
            }
        };
    }

    /** Icône "rafraichir" (flèche circulaire). */
    public static Icon rafraichir(int taille, Color couleur) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = antialiase(g);
                g2.setColor(couleur);
                float epaisseur = Math.max(1.6f, taille * 0.12f);
                g2.setStroke(new BasicStroke(epaisseur, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                double marge = taille * 0.18;
                double diametre = taille - marge * 2;
                // An open 270 degree arc starting at 40 degrees and turning counterclockwise,
                // leaving a 90 degree gap at the upper right; for taille 20 the margin is 3.6 and
                // the diameter 12.8.
                Arc2D arc = new Arc2D.Double(x + marge, y + marge, diametre, diametre,
                    40.0, 270.0, Arc2D.OPEN);
                g2.draw(arc);

                double angleFin = Math.toRadians(40);
                double cx = x + taille / 2.0;
                double cy = y + taille / 2.0;
                double rr = diametre / 2.0;
                double px = cx + rr * Math.cos(angleFin);
                // The sine is subtracted because Arc2D angles turn counterclockwise on screen
                // while y grows downward; this puts the point at the arc's starting end. For
                // taille 20: px = 10 + 6.4*cos40 ≈ 14.90, py = 10 - 6.4*sin40 ≈ 5.89.
                double py = cy - rr * Math.sin(angleFin);
                double taillePointe = taille * 0.16;
                // Arrowhead triangle around that end, sized at 16% of the icon, with its corners
                // rounded to whole pixels because fillPolygon takes ints.
                int[] xs = {
                    (int) Math.round(px),
                    (int) Math.round(px - taillePointe),
                    (int) Math.round(px - taillePointe * 0.15)
                };
                int[] ys = {
                    (int) Math.round(py - taillePointe * 0.2),
                    (int) Math.round(py - taillePointe),
                    (int) Math.round(py + taillePointe * 0.55)
                };
                g2.fillPolygon(xs, ys, 3);
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                return taille;
            }

            @Override
            public int getIconHeight() {
                return taille;
            }
        };
    }

    /** Icône "trophée". */
    public static Icon trophee(int taille, Color couleur) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Graphics2D g2 = antialiase(g);
                g2.setColor(couleur);
                double w = taille, h = taille;
                Path2D coupe = new Path2D.Double();
                // The cup spans 28% to 72% of the width from 15% down, and two Bézier curves meet
                // at the bottom centre at 62% of the height.
                coupe.moveTo(x + w * 0.28, y + h * 0.15);
                coupe.lineTo(x + w * 0.72, y + h * 0.15);
                coupe.curveTo(x + w * 0.72, y + h * 0.55,
                    x + w * 0.62, y + h * 0.62,
                    x + w * 0.50, y + h * 0.62);
                coupe.curveTo(x + w * 0.38, y + h * 0.62,
                    x + w * 0.28, y + h * 0.55,
                    x + w * 0.28, y + h * 0.15);
                coupe.closePath();
                g2.fill(coupe);
                g2.setStroke(new BasicStroke((float) (taille * 0.09)));
                // Each handle is a 180 degree arc of an ellipse 28% of the icon wide, one on each
                // side of the cup, bulging outward: the left half on the left, the right half on
                // the right.
                g2.draw(new Arc2D.Double(x + w * 0.08, y + h * 0.16, w * 0.28, h * 0.28,
                    90, 180, Arc2D.OPEN));
                g2.draw(new Arc2D.Double(x + w * 0.64, y + h * 0.16, w * 0.28, h * 0.28,
                    -90, 180, Arc2D.OPEN));
                // The stem runs from 46% to 54% of the width, under the cup from 62% to 78% of the
                // height, and the base below it is 36% wide and 12% tall; each value is truncated
                // to whole pixels.
                g2.fillRect((int) (x + w * 0.46), (int) (y + h * 0.62), (int) (w * 0.08), (int) (h * 0.16));
                g2.fillRoundRect((int) (x + w * 0.32), (int) (y + h * 0.78),
                    (int) (w * 0.36), (int) (h * 0.12), 4, 4);
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                return taille;
            }

            @Override
            public int getIconHeight() {
                return taille;
            }
        };
    }

    /** Icône de l'application : grille stylisée et loupe. */
    public static BufferedImage iconeApplication(int taille) {
        BufferedImage image = new BufferedImage(taille, taille, BufferedImage.TYPE_INT_ARGB);
        // The Graphics from the image is wrapped by antialiase, which makes a copy; only that copy
        // is disposed at the end.
        Graphics2D g2 = antialiase(image.getGraphics());

        g2.setColor(new Color(79, 70, 229));
        // Opaque background with corner arcs a quarter of the size.
        g2.fillRoundRect(0, 0, taille, taille, taille / 4, taille / 4);

        g2.setColor(new Color(255, 255, 255, 90));
        int marge = taille / 6;
        // Integer division: for taille 64 the margin is 10 and each cell 44 / 3 = 14, so the 3 x 3
        // grid spans 42 px and leaves a slightly wider right and bottom margin.
        int cell = (taille - marge * 2) / 3;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Each square is 2 px smaller than its slot, which leaves a gap between
                // neighbours; white with alpha 90 keeps the grid faint.
                g2.drawRoundRect(marge + i * cell, marge + j * cell, cell - 2, cell - 2, 4, 4);
            }
        }

        g2.setColor(Color.WHITE);
        g2.setStroke(new BasicStroke(Math.max(2f, taille * 0.09f)));
        // The magnifier lens has its centre at 42% of the size and a radius of 22%, so it overlaps
        // the grid.
        double cx = taille * 0.42, cy = taille * 0.42;
        double r = taille * 0.22;
        g2.draw(new Ellipse2D.Double(cx - r, cy - r, r * 2, r * 2));
        double a = Math.toRadians(45);
        // The handle starts on the ring at 45 degrees, toward the lower right, and ends at 82% of
        // the size on both axes.
        double x1 = cx + Math.cos(a) * r, y1 = cy + Math.sin(a) * r;
        double x2 = taille * 0.82, y2 = taille * 0.82;
        g2.draw(new Line2D.Double(x1, y1, x2, y2));
        g2.dispose();
        return image;
    }
}
