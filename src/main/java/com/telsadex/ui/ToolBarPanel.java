/*
 * Lays out the top bar, with the title and subtitle on the west side and the controls on the east
 * side: theme and difficulty combos, the new-grid button and the theme switch. It holds no game
 * state. The owner reads the combos on demand through the getters and supplies the button's action
 * through ajouterActionNouvelleGrille. Its colours follow the ThemeManager singleton: the current
 * theme is applied during construction and applied again on each change notification.
 */
package com.telsadex.ui;

import com.telsadex.model.GameDifficulty;
import com.telsadex.model.WordTheme;
import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Barre d'outils supérieure : titre de l'application, sélecteurs de
 * thème et de difficulté, bouton « Nouvelle grille » et interrupteur
 * de thème clair/sombre. Ne contient aucune logique de jeu : les
 * changements sont propagés par des écouteurs à la {@link MainFrame}.
 */
public final class ToolBarPanel extends JPanel implements ThemeChangeListener {

    private final JLabel titre = new JLabel("Mots Mêlés");
    private final JLabel sousTitre = new JLabel("Trouvez tous les mots cachés dans la grille");

    /**
     * The items come from WordTheme.TOUS and from every GameDifficulty constant, and a combo built
     * from a non-empty array starts with its first item selected.
     */
    private final JComboBox<WordTheme> comboTheme = new JComboBox<>(WordTheme.TOUS);
    private final JComboBox<GameDifficulty> comboDifficulte = new JComboBox<>(GameDifficulty.values());
    private final FlatButton boutonNouvelleGrille = new FlatButton(
            "Nouvelle grille", IconFactory.rafraichir(16, Color.WHITE));
    /**
     * The switch subscribes to the ThemeManager itself; this panel only places it in the control
     * row.
     */
    private final ThemeToggleSwitch interrupteurTheme = new ThemeToggleSwitch();

    private final JPanel zoneControles;
    private final JLabel labelTheme = new JLabel("Thème");
    private final JLabel labelDifficulte = new JLabel("Difficulté");

    /** Construit la barre d'outils. */
    public ToolBarPanel() {
        setLayout(new BorderLayout(16, 0));
        setBorder(BorderFactory.createEmptyBorder(16, 22, 16, 22));

        JPanel zoneTitre = new JPanel();
        zoneTitre.setOpaque(false);
        zoneTitre.setLayout(new BoxLayout(zoneTitre, BoxLayout.Y_AXIS));
        titre.setFont(titre.getFont().deriveFont(Font.BOLD, 22f));
        sousTitre.setFont(sousTitre.getFont().deriveFont(Font.PLAIN, 12f));
        titre.setAlignmentX(Component.LEFT_ALIGNMENT);
        sousTitre.setAlignmentX(Component.LEFT_ALIGNMENT);
        zoneTitre.add(titre);
        zoneTitre.add(sousTitre);

        // Right-aligned flow layout with 10 px between controls and no vertical gap.
        zoneControles = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
        zoneControles.setOpaque(false);

        comboTheme.setFont(comboTheme.getFont().deriveFont(13f));
        comboDifficulte.setFont(comboDifficulte.getFont().deriveFont(13f));
        labelTheme.setFont(labelTheme.getFont().deriveFont(Font.PLAIN, 12f));
        labelDifficulte.setFont(labelDifficulte.getFont().deriveFont(Font.PLAIN, 12f));

        zoneControles.add(labelTheme);
        zoneControles.add(comboTheme);
        zoneControles.add(labelDifficulte);
        zoneControles.add(comboDifficulte);
        zoneControles.add(boutonNouvelleGrille);
        // The strut adds 6 px on top of the flow layout's gaps, setting the switch a little apart
        // from the button.
        zoneControles.add(Box.createHorizontalStrut(6));
        zoneControles.add(interrupteurTheme);

        add(zoneTitre, BorderLayout.WEST);
        add(zoneControles, BorderLayout.EAST);

        // Registered before the first manual application, so later theme changes keep this panel's
        // colours current.
        ThemeManager.getInstance().ajouterListener(this);
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());
    }

    /** @return thème sélectionné dans le combo. */
    public WordTheme getThemeSelectionne() {
        // Returns whatever is selected at call time; changing the combo notifies nobody, so the
        // caller decides when the value is used.
        return (WordTheme) comboTheme.getSelectedItem();
    }

    /** @return difficulté sélectionnée dans le combo. */
    public GameDifficulty getDifficulteSelectionnee() {
        return (GameDifficulty) comboDifficulte.getSelectedItem();
    }

    /** Fixe le thème affiché dans le combo. */
    public void setThemeSelectionne(WordTheme theme) {
        // On a non-editable JComboBox, an object that is not in the list leaves the current
        // selection unchanged.
        comboTheme.setSelectedItem(theme);
    }

    /** Fixe la difficulté affichée dans le combo. */
    public void setDifficulteSelectionnee(GameDifficulty difficulte) {
        comboDifficulte.setSelectedItem(difficulte);
    }

    /** Enregistre l'action à exécuter sur le bouton « Nouvelle grille ». */
    public void ajouterActionNouvelleGrille(ActionListener listener) {
        // Each call adds one more listener to the button rather than replacing the previous one.
        boutonNouvelleGrille.addActionListener(listener);
    }

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        appliquerTheme(nouveauTheme);
    }

    private void appliquerTheme(UITheme theme) {
        setBackground(theme.fondPanneau());
        setOpaque(true);
        titre.setForeground(theme.textePrincipal());
        sousTitre.setForeground(theme.texteSecondaire());
        labelTheme.setForeground(theme.texteSecondaire());
        labelDifficulte.setForeground(theme.texteSecondaire());
        // The combos take the cell background and main text colours so they read like the grid in
        // both modes.
        comboTheme.setBackground(theme.fondCase());
        comboTheme.setForeground(theme.textePrincipal());
        comboDifficulte.setBackground(theme.fondCase());
        comboDifficulte.setForeground(theme.textePrincipal());
        repaint();
    }
}
