package com.telsadex.ui;

import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;
import com.telsadex.util.TextUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Barre de statut affichant le chronomètre en cours, le meilleur
 * temps pour la grille en cours, et un message contextuel (fin de
 * partie, nouveau record, etc.).
 */
public final class StatusBar extends JPanel implements ThemeChangeListener {

    /**
     * The labels start with a non-empty text (" " or "00:00") so the bar keeps its height before
     * the first update.
     */
    private final JLabel chrono = new JLabel("00:00");
    private final JLabel meilleurTemps = new JLabel(" ");
    private final JLabel message = new JLabel(" ");

    /** Construit la barre de statut. */
    public StatusBar() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 22, 10, 22));

        JPanel gauche = new JPanel(new FlowLayout(FlowLayout.LEFT, 18, 0));
        gauche.setOpaque(false);
        chrono.setFont(chrono.getFont().deriveFont(Font.BOLD, 14f));
        meilleurTemps.setFont(meilleurTemps.getFont().deriveFont(Font.PLAIN, 12f));
        gauche.add(chrono);
        gauche.add(meilleurTemps);

        message.setFont(message.getFont().deriveFont(Font.BOLD, 13f));
        message.setHorizontalAlignment(SwingConstants.RIGHT);

        add(gauche, BorderLayout.WEST);
        add(message, BorderLayout.EAST);

        // The bar subscribes to later changes and applies the current theme now, since no event is
        // fired for it.
        ThemeManager.getInstance().ajouterListener(this);
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());
    }

    /** Met à jour le chronomètre affiché. */
    public void setTempsEcoule(long secondes) {
        chrono.setText(TextUtils.formatDuration(secondes));
    }

    /** Affiche le meilleur temps connu pour la grille en cours. */
    public void setMeilleurTemps(long secondes) {
        // A negative value means no record. 0 is a valid time and is formatted like any other.
        if (secondes < 0) {
            meilleurTemps.setText("Aucun record pour l'instant");
        } else {
            meilleurTemps.setText("Meilleur temps : " + TextUtils.formatDuration(secondes));
        }
    }

    /** Affiche un message contextuel. */
    public void setMessage(String texte) {
        message.setText(texte);
    }

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        appliquerTheme(nouveauTheme);
    }

    private void appliquerTheme(UITheme theme) {
        setBackground(theme.fondPanneau());
        setOpaque(true);
        chrono.setForeground(theme.textePrincipal());
        meilleurTemps.setForeground(theme.texteSecondaire());
        // Messages always use the succes colour, whatever their content.
        message.setForeground(theme.succes());
        repaint();
    }
}
