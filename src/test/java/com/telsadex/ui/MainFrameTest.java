/*
 * Builds the main window on the event thread and walks its component tree to check the first grid,
 * then picks a theme and difficulty in the combo boxes and clicks "Nouvelle grille". The
 * controller is read from a private field through reflection so its grid can be compared with the
 * labels. The window is disposed in finally, so it is closed even when an assertion fails. A
 * second test renders the trophy icon and checks pixels on both sides of the cup.
 */
package com.telsadex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsadex.controller.GameController;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainFrameTest {

    /**
     * Pre-order depth-first walk that adds the component and then, for containers, all of their
     * descendants.
     */
    private static void parcourir(Component composant, List<Component> tous) {
        tous.add(composant);
        if (composant instanceof Container) {
            for (Component enfant : ((Container) composant).getComponents()) {
                parcourir(enfant, tous);
            }
        }
    }

    private static List<String> textes(List<Component> tous) {
        List<String> textes = new ArrayList<>();
        for (Component c : tous) {
            if (c instanceof JLabel) {
                textes.add(((JLabel) c).getText());
            }
        }
        return textes;
    }

    @Test
    void premiereGrillePuisNouvelleGrilleAuxChoixDeLaBarre() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                MainFrame fenetre = new MainFrame();
                try {
                    verifier(fenetre);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                } finally {
                    fenetre.dispose();
                }
            }
        });
    }

    private static void verifier(MainFrame fenetre) throws ReflectiveOperationException {
        // Reaches the private "controller" field by name, so renaming that field breaks this test.
        Field champ = MainFrame.class.getDeclaredField("controller");
        champ.setAccessible(true);
        GameController controleur = (GameController) champ.get(fenetre);
        // Stopping the timer right away keeps the clock label at 00:00 for the checks below.
        controleur.arreterChrono();
        assertEquals("Mots Mêlés", fenetre.getTitle());

        List<Component> tous = new ArrayList<>();
        parcourir(fenetre.getContentPane(), tous);
        // The first grid uses ANIMAUX on FACILE, with 6 words shown as "0 / 6 trouvés".
        assertEquals(WordTheme.ANIMAUX, controleur.getGrilleCourante().getTheme());
        assertEquals(GameDifficulty.FACILE, controleur.getGrilleCourante().getDifficulte());
        assertTrue(textes(tous).contains("0 / 6 trouvés"));
        assertTrue(textes(tous).contains("00:00"));

        List<JComboBox<?>> combos = new ArrayList<>();
        AbstractButton bouton = null;
        for (Component c : tous) {
            if (c instanceof JComboBox) {
                combos.add((JComboBox<?>) c);
            } else if (c instanceof AbstractButton && "Nouvelle grille".equals(((AbstractButton) c).getText())) {
                bouton = (AbstractButton) c;
            }
        }
        // Takes the first combo found in the walk as the theme choice and the second as the
        // difficulty choice.
        combos.get(0).setSelectedItem(WordTheme.FRUITS);
        combos.get(1).setSelectedItem(GameDifficulty.DIFFICILE);
        bouton.doClick();
        // The timer is stopped again after the click, once the new grid exists.
        controleur.arreterChrono();

        WordSearchGrid grille = controleur.getGrilleCourante();
        assertEquals(WordTheme.FRUITS, grille.getTheme());
        // FRUITS on DIFFICILE gives a 16-cell side and 12 words.
        assertEquals(16, grille.getTaille());
        assertEquals(12, grille.getMots().size());
        // The tree is walked again so the labels read reflect the new grid.
        tous.clear();
        parcourir(fenetre.getContentPane(), tous);
        assertTrue(textes(tous).contains("0 / 12 trouvés"));
    }

    /** Trophée du dialogue « Grille terminée » : chaque anse déborde de son côté de la coupe. */
    @Test
    void tropheeAvecUneAnseDeChaqueCote() {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        IconFactory.trophee(48, Color.GREEN).paintIcon(null, g2, 0, 0);
        g2.dispose();
        // À mi-hauteur des anses (y = 14), leurs bords extérieurs passent par x = 3 et x = 44.
        assertTrue((image.getRGB(3, 14) >>> 24) > 128);
        assertTrue((image.getRGB(44, 14) >>> 24) > 128);
    }
}
