/*
 * Sends synthetic mouse events to a grid panel holding one word and checks which cell lists reach
 * the selection listener: an aligned drag, a drag that ends off any line, and a single-cell click.
 */
package com.telsadex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telsadex.model.Cell;
import com.telsadex.model.Direction;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GridPanelTest {

    /** 400 px, 10 cases, marges de 14 px : des cases de 37,2 px. */
    private static final double CASE = 37.2;

    private final GridPanel panneau = new GridPanel();
    private final List<List<Cell>> selections = new ArrayList<>();

    private void souris(int type, int ligne, int colonne) {
        // Aims at the centre of the cell; column 1 gives 14 + 37.2 + 18.6 = 69.8, truncated to 69.
        int x = (int) (14 + CASE * colonne + CASE / 2);
        int y = (int) (14 + CASE * ligne + CASE / 2);
        panneau.dispatchEvent(new MouseEvent(panneau, type, 0L, MouseEvent.BUTTON1_DOWN_MASK,
                x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void unGlisserAligneNotifieLesCasesDuMot() {
        WordSearchGrid grille = new WordSearchGrid(10, WordTheme.ANIMAUX, GameDifficulty.FACILE);
        PlacedWord loup = new PlacedWord("LOUP", "LOUP", new Cell(2, 1), Direction.EST);
        grille.ajouterMot(loup);
        panneau.setGrille(grille);
        panneau.setSize(400, 400);
        // The panel is sized and painted onto an offscreen image before any mouse event is
        // dispatched.
        panneau.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB).createGraphics());
        panneau.setSelectionListener(new GridPanel.SelectionListener() {
            @Override
            public void surSelectionTerminee(List<Cell> cellules) {
                selections.add(cellules);
            }
        });

        souris(MouseEvent.MOUSE_PRESSED, 2, 1);
        // Dragging along row 2 from column 1 to column 4 covers the four cells of LOUP, reported
        // once on release.
        souris(MouseEvent.MOUSE_DRAGGED, 2, 3);
        souris(MouseEvent.MOUSE_DRAGGED, 2, 4);
        souris(MouseEvent.MOUSE_RELEASED, 2, 4);
        assertEquals(1, selections.size());
        assertEquals(loup.getCases(), selections.get(0));

        souris(MouseEvent.MOUSE_PRESSED, 2, 1);
        souris(MouseEvent.MOUSE_DRAGGED, 2, 4);
        // From (2,1) to (4,7) the move is 2 rows by 6 columns, which lies on no allowed line, so
        // the last aligned selection, LOUP, is the one reported.
        souris(MouseEvent.MOUSE_DRAGGED, 4, 7);
        souris(MouseEvent.MOUSE_RELEASED, 4, 7);
        assertEquals(loup.getCases(), selections.get(1));

        // Pressing and releasing on one cell reports nothing; the count stays at 2.
        souris(MouseEvent.MOUSE_PRESSED, 5, 5);
        souris(MouseEvent.MOUSE_RELEASED, 5, 5);
        assertEquals(2, selections.size());
    }
}
