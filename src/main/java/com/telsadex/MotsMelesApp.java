/*
 * Starts the game by queuing a task on the Swing event dispatch thread that builds the main window
 * and shows it, so every component is created on that thread.
 */
package com.telsadex;

import com.telsadex.ui.MainFrame;

import javax.swing.SwingUtilities;

/**
 * Point d'entrée : ouvre la fenêtre principale sur le fil des événements.
 */
public final class MotsMelesApp {

    private MotsMelesApp() {
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }
}
