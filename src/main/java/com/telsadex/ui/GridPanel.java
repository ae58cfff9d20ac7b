/*
 * Draws a square letter grid that scales to the panel size and lets the player drag a straight
 * line of cells across it. paintComponent computes the cell size and grid origin on each repaint,
 * and pointVersCase relies on those values to map mouse points to cells. A press records a start
 * cell, drags extend the path only while it stays on one of the eight directions and inside the
 * grid, and a release hands any path of two or more cells to the SelectionListener. Found words
 * are kept with a colour and drawn as translucent strokes under the letters until setGrille resets
 * them.
 */
package com.telsadex.ui;

import com.telsadex.model.Cell;
import com.telsadex.model.Direction;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Composant central du jeu : dessine la grille de lettres en {@link Graphics2D},
 * gère la sélection par clic-glisser, et met en évidence les mots déjà trouvés.
 *
 * La grille utilise un layout centré responsive : la taille des cases suit
 * automatiquement les dimensions du panneau.
 */
public final class GridPanel extends JPanel implements ThemeChangeListener {

    /** Notifié quand l'utilisateur termine un tracé aligné d'au moins deux cases. */
    public interface SelectionListener {
        /**
         * Receives the path in drag order, from the pressed cell to the last valid cell, and
         * always with at least two cells.
         */
        void surSelectionTerminee(List<Cell> cellules);
    }

    /** Palette cyclique (translucide) pour distinguer les mots déjà trouvés. */
    private static final Color[] PALETTE_MOTS_TROUVES = {
        new Color(0, 150, 136, 115),
        new Color(255, 152, 0, 115),
        new Color(156, 39, 176, 105),
        new Color(33, 150, 243, 115),
        new Color(233, 30, 99, 105),
        new Color(139, 195, 74, 120),
        new Color(255, 87, 34, 110),
        new Color(63, 81, 181, 115)
    };

    /**
     * While null, mouse input is ignored and only the prompt message is painted.
     */
    private WordSearchGrid grille;

    /** Géométrie calculée à chaque repaint en fonction de la taille disponible. */
    private double tailleCase;
    /**
     * Pixel position of the grid's top-left corner. Together with tailleCase this stays zero until
     * the first paint, so pointVersCase returns null for clicks made before then.
     */
    private double origineX;
    private double origineY;

    /**
     * Non-null only between a press on a cell and the release; drags and releases without it are
     * ignored.
     */
    private Cell caseDepart;
    private Cell caseCourante;
    /**
     * Always holds the last valid path, so a drag into a non-aligned cell leaves the previous
     * stroke on screen.
     */
    private List<Cell> cheminCourant = new ArrayList<>();

    /**
     * A HashMap, so strokes for found words are not drawn in the order the words were found.
     */
    private final Map<PlacedWord, Color> couleursMotsTrouves = new HashMap<>();
    private int prochaineCouleur = 0;

    private SelectionListener selectionListener;

    public GridPanel() {
        setOpaque(false);
        setPreferredSize(new Dimension(560, 560));
        // Press and release come through the mouse listener and drags through the separate motion
        // listener, so both registrations are needed.
        MouseAdapter souris = new MouseAdapter() {
            @Override public void mousePressed(MouseEvent e)  { debuterSelection(e.getPoint()); }
            @Override public void mouseReleased(MouseEvent e) { terminerSelection(); }
        };
        addMouseListener(souris);
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override public void mouseDragged(MouseEvent e) { etendreSelection(e.getPoint()); }
        });
        ThemeManager.getInstance().ajouterListener(this);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /** Définit la grille à afficher et réinitialise les mots trouvés. */
    public void setGrille(WordSearchGrid grille) {
        this.grille = grille;
        // Clearing the colour map and the colour index makes the first word found on a new grid
        // take the first palette colour again.
        couleursMotsTrouves.clear();
        prochaineCouleur = 0;
        caseDepart = null;
        caseCourante = null;
        cheminCourant = new ArrayList<>();
        revalidate();
        repaint();
    }

    /** Marque visuellement un mot comme trouvé (teinte translucide persistante). */
    public void marquerMotTrouve(PlacedWord mot) {
        // The index wraps around the eight colours, so the ninth word found reuses the first
        // colour.
        Color couleur = PALETTE_MOTS_TROUVES[prochaineCouleur % PALETTE_MOTS_TROUVES.length];
        prochaineCouleur++;
        // Marking the same word again replaces its colour and still uses up one palette slot.
        couleursMotsTrouves.put(mot, couleur);
        caseDepart = null;
        caseCourante = null;
        cheminCourant = new ArrayList<>();
        repaint();
    }

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        repaint();
    }

    // --- Sélection souris -------------------------------------------------------

    private void debuterSelection(Point p) {
        if (grille == null) {
            return;
        }
        // A press outside the grid leaves caseDepart null, so the whole drag and release that
        // follow are ignored.
        Cell c = pointVersCase(p);
        if (c != null) {
            caseDepart = c;
            caseCourante = c;
            cheminCourant = construireChemin(caseDepart, caseCourante);
            repaint();
        }
    }

    private void etendreSelection(Point p) {
        if (grille == null || caseDepart == null) {
            return;
        }
        Cell c = pointVersCase(p);
        if (c == null) {
            return;
        }
        List<Cell> chemin = construireChemin(caseDepart, c);
        if (chemin != null) {
            caseCourante = c;
            cheminCourant = chemin;
            repaint();
        }
        // Sinon (direction non alignée) on conserve le dernier chemin valide.
    }

    private void terminerSelection() {
        if (grille == null || caseDepart == null) {
            return;
        }
        // The path is kept before the state is reset, so the listener gets the finished path while
        // the panel has already dropped its selection.
        List<Cell> selection = cheminCourant;
        caseDepart = null;
        caseCourante = null;
        cheminCourant = new ArrayList<>();
        // A plain click yields a one-cell path and is not reported.
        if (selection != null && selection.size() >= 2 && selectionListener != null) {
            selectionListener.surSelectionTerminee(selection);
        }
        repaint();
    }

    /**
     * Construit le chemin de cellules consécutives du départ à la fin, ou retourne
     * {@code null} si la direction n'est pas alignée sur une des 8 directions valides.
     */
    private List<Cell> construireChemin(Cell depart, Cell fin) {
        int dl = fin.getLigne() - depart.getLigne();
        int dc = fin.getColonne() - depart.getColonne();
        // Pressing and dragging back onto the start cell gives a one-cell path, not null, so the
        // stroke disappears and the start cell stays selected.
        if (dl == 0 && dc == 0) {
            List<Cell> seul = new ArrayList<>();
            seul.add(depart);
            return seul;
        }
        // Only horizontal, vertical and 45 degree lines pass: dl = 2, dc = 1 is rejected, while dl
        // = 3, dc = -3 is accepted.
        boolean aligne = (dl == 0) || (dc == 0) || (Math.abs(dl) == Math.abs(dc));
        if (!aligne) {
            return null;
        }
        Direction direction = Direction.depuisDelta(dl, dc);
        if (direction == null) {
            return null;
        }
        // The path counts both ends: for dl = 3, dc = 3 it has max(3, 3) + 1 = 4 cells, stepping
        // by the direction's per-cell deltas from the start cell.
        int longueur = Math.max(Math.abs(dl), Math.abs(dc)) + 1;
        List<Cell> chemin = new ArrayList<>(longueur);
        for (int i = 0; i < longueur; i++) {
            int l = depart.getLigne() + direction.getDeltaLigne() * i;
            int c = depart.getColonne() + direction.getDeltaColonne() * i;
            // Any cell outside the grid cancels the whole path instead of cutting it short.
            if (!grille.estDansGrille(l, c)) {
                return null;
            }
            chemin.add(new Cell(l, c));
        }
        return chemin;
    }

    private Cell pointVersCase(Point p) {
        // Zero before the first paint, and negative when the panel is smaller than the two
        // margins.
        if (tailleCase <= 0) {
            return null;
        }
        // Math.floor rather than an int cast keeps points left of or above the grid negative: an
        // offset of -5 with 40 px cells gives -1, not 0, so they are rejected.
        int colonne = (int) Math.floor((p.x - origineX) / tailleCase);
        int ligne   = (int) Math.floor((p.y - origineY) / tailleCase);
        if (grille != null && grille.estDansGrille(ligne, colonne)) {
            return new Cell(ligne, colonne);
        }
        return null;
    }

    // --- Rendu ------------------------------------------------------------------

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        UITheme theme = ThemeManager.getInstance().getThemeCourant();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        g2.setColor(theme.fondGrille());
        // Fills the whole panel with a rounded background; the panel is not opaque, so this is the
        // only background.
        g2.fill(new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), 20, 20));

        if (grille == null) {
            dessinerMessageVide(g2, theme);
            g2.dispose();
            return;
        }

        int taille = grille.getTaille();
        double marge = 14.0;
        // The grid is a square fitted to the shorter side minus a 14 px margin on each side. For a
        // 600 x 500 panel and a 10-cell grid: 472 / 10 = 47.2 px cells, origin at (64, 14).
        double zoneDisponible = Math.min(getWidth(), getHeight()) - marge * 2;
        tailleCase = zoneDisponible / taille;
        origineX = (getWidth()  - tailleCase * taille) / 2.0;
        origineY = (getHeight() - tailleCase * taille) / 2.0;

        // The gap between cell tiles is 6% of a cell but never under 1 px; with 47.2 px cells each
        // tile is about 44.4 px wide.
        double espace = Math.max(1.0, tailleCase * 0.06);

        for (int l = 0; l < taille; l++) {
            for (int c = 0; c < taille; c++) {
                double x = origineX + c * tailleCase;
                double y = origineY + l * tailleCase;
                g2.setColor(theme.fondCase());
                g2.fill(new RoundRectangle2D.Double(
                    x + espace / 2, y + espace / 2,
                    tailleCase - espace, tailleCase - espace,
                    8, 8));
            }
        }

        // Strokes are drawn after the tiles and before the letters, so the translucent highlights
        // sit between them and never cover the text.
        for (var entree : couleursMotsTrouves.entrySet()) {
            dessinerTraitSelection(g2, entree.getKey().getDepart(), entree.getKey().getFin(), entree.getValue());
        }

        // The current drag stroke goes over the found-word strokes and uses the theme's selection
        // colour.
        if (cheminCourant != null && cheminCourant.size() >= 2) {
            dessinerTraitSelection(g2, cheminCourant.get(0), cheminCourant.get(cheminCourant.size() - 1),
                theme.traitSelection());
        }

        // The letter size follows the cell size, 42% of it, so the text scales with the panel.
        Font police = getFont().deriveFont(Font.BOLD, (float) (tailleCase * 0.42));
        g2.setFont(police);
        g2.setColor(theme.texteCase());
        FontRenderContext frc = g2.getFontRenderContext();
        for (int l = 0; l < taille; l++) {
            for (int c = 0; c < taille; c++) {
                char lettre = grille.getLettre(l, c);
                String s = String.valueOf(lettre);
                Rectangle2D bounds = police.getStringBounds(s, frc);
                double x = origineX + c * tailleCase + (tailleCase - bounds.getWidth()) / 2.0;
                // getStringBounds gives a negative y for the ascent, so subtracting it moves the
                // baseline down until the text box is vertically centred in the cell.
                double y = origineY + l * tailleCase + (tailleCase - bounds.getHeight()) / 2.0 - bounds.getY();
                g2.drawString(s, (float) x, (float) y);
            }
        }

        g2.dispose();
    }

    /** Dessine un trait épais entre les centres de deux cellules (arrondi aux extrémités). */
    private void dessinerTraitSelection(Graphics2D g2, Cell depart, Cell fin, Color couleur) {
        Point2D.Double p1 = centreCase(depart);
        Point2D.Double p2 = centreCase(fin);
        Graphics2D trait = (Graphics2D) g2.create();
        trait.setColor(couleur);
        // The stroke is 78% of a cell wide, and its round caps reach past both centres so the end
        // cells are fully covered.
        trait.setStroke(new BasicStroke((float) (tailleCase * 0.78),
            BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        trait.draw(new Line2D.Double(p1.x, p1.y, p2.x, p2.y));
        trait.dispose();
    }

    private Point2D.Double centreCase(Cell c) {
        // Uses the geometry from the last paint, so it is only correct while called from painting.
        double x = origineX + c.getColonne() * tailleCase + tailleCase / 2.0;
        double y = origineY + c.getLigne()   * tailleCase + tailleCase / 2.0;
        return new Point2D.Double(x, y);
    }

    private void dessinerMessageVide(Graphics2D g2, UITheme theme) {
        g2.setColor(theme.texteSecondaire());
        g2.setFont(getFont().deriveFont(Font.PLAIN, 16f));
        String message = "Choisissez un thème et une difficulté, puis cliquez sur \"Nouvelle grille\".";
        FontRenderContext frc = g2.getFontRenderContext();
        Rectangle2D bounds = g2.getFont().getStringBounds(message, frc);
        // Centred horizontally, with the baseline at half the panel height.
        g2.drawString(message,
            (float) ((getWidth() - bounds.getWidth()) / 2.0),
            (float) ((getHeight() / 2.0)));
    }
}
