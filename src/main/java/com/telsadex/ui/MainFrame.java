/*
 * Builds the game's main window and routes events between the panels and the game controller. Drag
 * selections, the new-grid button and the menus become calls on the controller or on the
 * ThemeManager singleton. The controller's callbacks for a new game, a found word, a clock tick
 * and a finished game are passed on to the grid, the word list and the status bar. The constructor
 * builds the menus and content first, registers the listeners next, and starts the first game
 * last. Every new game reads the theme and difficulty from the toolbar combos at that moment.
 */
package com.telsadex.ui;

import com.telsadex.controller.GameController;
import com.telsadex.controller.GameListener;
import com.telsadex.model.Cell;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;
import com.telsadex.theme.ThemeChangeListener;
import com.telsadex.theme.ThemeManager;
import com.telsadex.theme.UITheme;
import com.telsadex.util.TextUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Fenêtre principale de l'application. Assemble la barre d'outils,
 * la grille, la liste des mots et la barre de statut, et sert de
 * pont entre le {@link GameController} et l'ensemble des panneaux.
 */
public final class MainFrame extends JFrame implements GameListener, ThemeChangeListener {

    /**
     * Created with the frame and used by it alone; the panels never talk to it directly and only
     * receive data through this frame's listener callbacks.
     */
    private final GameController controller = new GameController();

    /**
     * The four panels are created as fields, so they already exist when the constructor's build
     * methods place them in the layout.
     */
    private final ToolBarPanel barreOutils = new ToolBarPanel();
    private final GridPanel panneauGrille = new GridPanel();
    private final WordListPanel panneauMots = new WordListPanel();
    private final StatusBar barreStatut = new StatusBar();

    /** Construit la fenêtre principale et lance une première partie. */
    public MainFrame() {
        super("Mots Mêlés");
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(IconFactory.iconeApplication(64));
        setMinimumSize(new Dimension(820, 560));

        // Both build methods must run before appliquerTheme below, because it colours the content
        // pane that construireContenu installs.
        construireMenu();
        construireContenu();

        // Registering before lancerNouvellePartie at the end of the constructor lets this frame
        // receive the callbacks of the very first game.
        controller.ajouterListener(this);
        ThemeManager.getInstance().ajouterListener(this);
        // The listener registration only covers later changes, so the theme in force right now is
        // applied here explicitly.
        appliquerTheme(ThemeManager.getInstance().getThemeCourant());

        // When a drag over the grid ends, the selected cells go to the controller, which decides
        // whether they form a hidden word.
        panneauGrille.setSelectionListener(new GridPanel.SelectionListener() {
            @Override
            public void surSelectionTerminee(List<Cell> cases) {
                controller.tenterSelection(cases);
            }
        });

        // The toolbar button and the "Nouvelle grille" menu item share the same path through
        // lancerNouvellePartie.
        barreOutils.ajouterActionNouvelleGrille(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                lancerNouvellePartie();
            }
        });

        // pack sizes the window from the preferred sizes of the content installed above, and a
        // null reference centres it on the screen.
        pack();
        setLocationRelativeTo(null);
        lancerNouvellePartie();
    }

    // ------------------------------------------------------------------
    // Construction de l'interface
    // ------------------------------------------------------------------

    /** Démarre une partie avec le thème et la difficulté choisis. */
    private void lancerNouvellePartie() {
        // The combos are read at call time and have no change listener, so picking another theme
        // or difficulty takes effect only at the next new grid.
        WordTheme theme = barreOutils.getThemeSelectionne();
        GameDifficulty difficulte = barreOutils.getDifficulteSelectionnee();
        controller.nouvellePartie(theme, difficulte);
    }

    private void construireContenu() {
        JPanel contenu = new JPanel(new BorderLayout());
        contenu.add(barreOutils, BorderLayout.NORTH);

        // The 16 px horizontal gap separates the grid from the word list on its east side, and the
        // empty border adds 16 px top and bottom and 22 px on the left.
        JPanel centre = new JPanel(new BorderLayout(16, 0));
        centre.setBorder(BorderFactory.createEmptyBorder(16, 22, 16, 0));
        // Left transparent so the background that appliquerTheme sets on the content pane shows
        // around the grid.
        centre.setOpaque(false);
        centre.add(panneauGrille, BorderLayout.CENTER);
        centre.add(panneauMots, BorderLayout.EAST);
        contenu.add(centre, BorderLayout.CENTER);

        contenu.add(barreStatut, BorderLayout.SOUTH);
        // Replaces the default content pane with this JPanel, which appliquerTheme then makes
        // opaque.
        setContentPane(contenu);
    }

    private void construireMenu() {
        JMenuBar barreMenu = new JMenuBar();

        JMenu menuPartie = new JMenu("Partie");
        JMenuItem nouvelleGrille = new JMenuItem("Nouvelle grille");
        nouvelleGrille.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                lancerNouvellePartie();
            }
        });
        JMenuItem recommencer = new JMenuItem("Recommencer cette grille");
        recommencer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Unlike the new-grid action, this goes straight to the controller without reading
                // the toolbar combos.
                controller.recommencerGrille();
            }
        });
        JMenuItem quitter = new JMenuItem("Quitter");
        quitter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposes the window and ends the JVM, the same outcome as the EXIT_ON_CLOSE set
                // for the window's close button.
                dispose();
                System.exit(0);
            }
        });
        menuPartie.add(nouvelleGrille);
        menuPartie.add(recommencer);
        menuPartie.addSeparator();
        menuPartie.add(quitter);

        JMenu menuAffichage = new JMenu("Affichage");
        // The group keeps the two radio items mutually exclusive, and their initial checked state
        // comes from the manager's current mode.
        ButtonGroup groupeTheme = new ButtonGroup();
        final JRadioButtonMenuItem themeClair =
                new JRadioButtonMenuItem("Thème clair", !ThemeManager.getInstance().isSombre());
        final JRadioButtonMenuItem themeSombre =
                new JRadioButtonMenuItem("Thème sombre", ThemeManager.getInstance().isSombre());
        themeClair.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only the manager is changed here; the radio buttons are kept in step by the
                // theme listener added at the end of this method.
                ThemeManager.getInstance().setSombre(false);
            }
        });
        themeSombre.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ThemeManager.getInstance().setSombre(true);
            }
        });
        groupeTheme.add(themeClair);
        groupeTheme.add(themeSombre);
        menuAffichage.add(themeClair);
        menuAffichage.add(themeSombre);

        JMenu menuAide = new JMenu("Aide");
        JMenuItem aPropos = new JMenuItem("À propos");
        aPropos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                afficherAPropos();
            }
        });
        menuAide.add(aPropos);

        barreMenu.add(menuPartie);
        barreMenu.add(menuAffichage);
        barreMenu.add(menuAide);
        setJMenuBar(barreMenu);

        // Le menu reflète le thème courant (ex. après bascule par l'interrupteur).
        ThemeManager.getInstance().ajouterListener(new ThemeChangeListener() {
            @Override
            public void surChangementTheme(UITheme nouveauTheme) {
                // Both items are set explicitly so the menu also follows a change made from the
                // toolbar's toggle switch.
                themeClair.setSelected(!nouveauTheme.isSombre());
                themeSombre.setSelected(nouveauTheme.isSombre());
            }
        });
    }

    private void afficherAPropos() {
        JOptionPane.showMessageDialog(this,
                "Mots Mêlés\n\n"
                        + "Application de grilles de mots mêlés (word search)\n"
                        + "développée en Java (Swing), compatible Java SE 8 (JRE 8u201+).\n\n"
                        + "Choisissez un thème et une difficulté, puis glissez la souris\n"
                        + "sur les lettres pour former un mot (horizontal, vertical ou\n"
                        + "diagonal). Basculez entre thème clair et sombre à tout moment.",
                "À propos de Mots Mêlés",
                JOptionPane.INFORMATION_MESSAGE);
    }

    // ------------------------------------------------------------------
    // Réception des événements du contrôleur
    // ------------------------------------------------------------------

    @Override
    public void surNouvellePartie(WordSearchGrid grille) {
        // Both panels receive the same grid instance, so the grid cells and the word list describe
        // one game.
        panneauGrille.setGrille(grille);
        panneauMots.setGrille(grille);
        barreStatut.setTempsEcoule(0);
        // A negative best time makes the status bar show that there is no record yet for this
        // theme and difficulty.
        barreStatut.setMeilleurTemps(controller.getMeilleurTemps(grille.getTheme(), grille.getDifficulte()));
        // A single space clears the message the same way the status labels are initialised.
        barreStatut.setMessage(" ");
    }

    @Override
    public void surMotTrouve(PlacedWord mot) {
        // The found word is marked in both views, on the grid cells and in the list.
        panneauGrille.marquerMotTrouve(mot);
        panneauMots.marquerTrouve(mot);
    }

    @Override
    public void surTic(long secondesEcoulees) {
        barreStatut.setTempsEcoule(secondesEcoulees);
    }

    @Override
    public void surPartieTerminee(final long dureeSecondes, final boolean nouveauRecord) {
        // The status bar is updated at once; a new record also replaces the best time shown,
        // without asking the controller again.
        String duree = TextUtils.formatDuration(dureeSecondes);
        barreStatut.setMessage(
                "Bravo, grille terminée en " + duree + " !"
                        + (nouveauRecord ? " Nouveau record !" : ""));
        if (nouveauRecord) {
            barreStatut.setMeilleurTemps(dureeSecondes);
        }

        // Deferring the modal dialog lets the current event, and the display updates it queued,
        // finish before the dialog blocks input.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                String texte = "Félicitations, vous avez trouvé tous les mots en "
                        + TextUtils.formatDuration(dureeSecondes) + " !";
                if (nouveauRecord) {
                    texte += "\nC'est un nouveau record pour ce thème et cette difficulté.";
                }
                // With custom options the result is the chosen index, so "Nouvelle grille" gives
                // 0, equal to YES_OPTION; "Fermer" gives 1, and closing the dialog gives
                // CLOSED_OPTION (-1). Neither of those starts a new game.
                int choix = JOptionPane.showOptionDialog(
                        MainFrame.this, texte, "Grille terminée",
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                        new ImageIcon(iconeTropheeImage()),
                        new Object[]{"Nouvelle grille", "Fermer"},
                        "Nouvelle grille");
                if (choix == JOptionPane.YES_OPTION) {
                    lancerNouvellePartie();
                }
            }
        });
    }

    /**
     * Paints the trophy icon into a 48×48 transparent image so it can be wrapped in an ImageIcon,
     * using the success colour of the theme in force when the dialog opens.
     */
    private BufferedImage iconeTropheeImage() {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = image.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        IconFactory.trophee(48, ThemeManager.getInstance().getThemeCourant().succes())
                .paintIcon(this, g2, 0, 0);
        g2.dispose();
        return image;
    }

    // ------------------------------------------------------------------
    // Thème
    // ------------------------------------------------------------------

    @Override
    public void surChangementTheme(UITheme nouveauTheme) {
        appliquerTheme(nouveauTheme);
    }

    private void appliquerTheme(UITheme theme) {
        // The content pane is made opaque so its background colour is actually painted behind the
        // transparent centre panel.
        getContentPane().setBackground(theme.fondApplication());
        if (getContentPane() instanceof JPanel) {
            ((JPanel) getContentPane()).setOpaque(true);
        }
        repaint();
    }
}
