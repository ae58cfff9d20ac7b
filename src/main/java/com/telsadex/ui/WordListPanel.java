/*
 * Side panel that lists the words of the current word-search grid and shows how many have been
 * found. setGrille rebuilds one label per word and keeps them in a map, and marquerTrouve later
 * uses that map to strike out a single word and refresh the counter. The panel registers itself
 * with the ThemeManager singleton at construction, so every theme change recolours the header and
 * each word according to its found state.
 */
package com.telsadex.ui;

import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Panneau latéral : liste des mots à trouver et progression. */
public final class WordListPanel extends JPanel implements ThemeChangeListener {

    private final JLabel titre = new JLabel("Mots à trouver");
    private final JLabel sousTitreTheme = new JLabel(" ");
    private final JLabel progression = new JLabel(" ");
    private final JPanel listeMots = new JPanel();
    /**
     * Links each word of the current grid to its label so later updates touch that label without
     * rebuilding the list; setGrille clears and refills it.
     */
    private final Map<PlacedWord, JLabel> labelsParMot = new HashMap<>();

    /**
     * Null until the first setGrille call, in which case the progress line stays blank.
     */
    private WordSearchGrid grilleCourante;

    public WordListPanel() {
        setLayout(new BorderLayout(0, 10));
        setBorder(BorderFactory.createEmptyBorder(18, 18, 18, 18));
        // Fixes the preferred width at 230 pixels; the zero height leaves the vertical size to the
        // parent layout.
        setPreferredSize(new Dimension(230, 0));

        // Entête du panneau
        JPanel entete = new JPanel();
        entete.setOpaque(false);
        entete.setLayout(new BoxLayout(entete, BoxLayout.Y_AXIS));
        titre.setFont(titre.getFont().deriveFont(Font.BOLD, 17f));
        sousTitreTheme.setFont(sousTitreTheme.getFont().deriveFont(Font.PLAIN, 12f));
        progression.setFont(progression.getFont().deriveFont(Font.PLAIN, 12f));
        titre.setAlignmentX(Component.LEFT_ALIGNMENT);
        sousTitreTheme.setAlignmentX(Component.LEFT_ALIGNMENT);
        progression.setAlignmentX(Component.LEFT_ALIGNMENT);
        entete.add(titre);
        entete.add(sousTitreTheme);
        entete.add(Box.createVerticalStrut(4));
        entete.add(progression);

        // Liste des mots (défilable)
        listeMots.setOpaque(false);
        listeMots.setLayout(new BoxLayout(listeMots, BoxLayout.Y_AXIS));
        JScrollPane scroll = new JScrollPane(listeMots);
        scroll.setOpaque(false);
        scroll.getViewport().setOpaque(false);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        // Only vertical scrolling is offered, so the word column follows the panel width.
        scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        add(entete, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);

        // Registering and then applying the current theme gives the panel correct colours before
        // any theme change occurs.
        ThemeManager.getInstance().ajouterListener(this);
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());
    }

    /** Affiche la liste des mots de la grille courante. */
    public void setGrille(WordSearchGrid grille) {
        this.grilleCourante = grille;
        // Both the map and the panel children are emptied first, otherwise labels from the
        // previous grid would remain. The grid must be non-null because its theme is read just
        // below.
        labelsParMot.clear();
        listeMots.removeAll();
        sousTitreTheme.setText("Thème : " + grille.getTheme().getNom());
        for (PlacedWord mot : grille.getMots()) {
            JLabel label = creerLabelMot(mot);
            labelsParMot.put(mot, label);
            listeMots.add(label);
            // A 6-pixel gap follows every label, the last one included.
            listeMots.add(Box.createVerticalStrut(6));
        }
        mettreAJourProgression();
        // Reapplied so the freshly created labels get their colour: the success colour for words
        // already found, the main text colour otherwise.
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());
        revalidate();
        repaint();
    }

    /** Marque un mot comme trouvé dans la liste. */
    public void marquerTrouve(PlacedWord mot) {
        // Null when the word is not a key of the map, for example a word from another grid; the
        // label is then left unchanged but the counter is still refreshed.
        JLabel label = labelsParMot.get(mot);
        if (label != null) {
            UITheme theme = ThemeManager.getInstance().getThemeCourant();
            label.setText(htmlMot(mot.getMotAffiche(), true));
            label.setForeground(theme.succes());
        }
        mettreAJourProgression();
    }

    private void mettreAJourProgression() {
        if (grilleCourante == null) {
            progression.setText(" ");
            return;
        }
        int total = grilleCourante.getMots().size();
        int trouves = grilleCourante.getNombreTrouves();
        // With 3 of 10 words found this reads "3 / 10 trouvés".
        progression.setText(trouves + " / " + total + " trouvés");
    }

    private JLabel creerLabelMot(PlacedWord mot) {
        JLabel label = new JLabel(htmlMot(mot.getMotAffiche(), mot.isTrouve()));
        label.setFont(label.getFont().deriveFont(Font.PLAIN, 14f));
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        return label;
    }

    private String htmlMot(String mot, boolean trouve) {
        String affichage = capitaliser(mot);
        if (trouve) {
            // Found words are struck through with a check mark appended outside the strike, so the
            // mark stays readable.
            return "<html><strike>" + affichage + "</strike> ✓</html>";
        }
        return "<html>" + affichage + "</html>";
    }

    /** Met la première lettre d'un mot affiché en capitale. */
    private String capitaliser(String mot) {
        if (mot.isEmpty()) {
            return mot;
        }
        // Example: "pOMME" becomes "Pomme"; the lower-casing uses the default locale.
        return Character.toUpperCase(mot.charAt(0)) + mot.substring(1).toLowerCase();
    }

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        appliquerTheme(nouveauTheme);
    }

    private void appliquerTheme(UITheme theme) {
        setBackground(theme.fondPanneau());
        // Opacity is needed for the theme background colour to actually be painted.
        setOpaque(true);
        titre.setForeground(theme.textePrincipal());
        sousTitreTheme.setForeground(theme.texteSecondaire());
        progression.setForeground(theme.texteSecondaire());
        // Each word is recoloured from its own found flag rather than from its current label
        // colour.
        for (Map.Entry<PlacedWord, JLabel> entree : labelsParMot.entrySet()) {
            JLabel label = entree.getValue();
            if (entree.getKey().isTrouve()) {
                label.setForeground(theme.succes());
            } else {
                label.setForeground(theme.textePrincipal());
            }
        }
        repaint();
    }

}
