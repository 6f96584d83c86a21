// Stand-in for QMUI 1.x's QMUIDialogAction (not served by any registry): a labelled action button of a QMUIDialog.
package com.qmuiteam.qmui.widget.dialog;

/**
 * One action of a dialog: its label and what a tap does.
 */
public class QMUIDialogAction {

    final String text;
    final ActionListener listener;

    QMUIDialogAction(String text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }

    /** Called when the action is tapped; the dialog stays open unless the listener dismisses it. */
    public interface ActionListener {

        void onClick(QMUIDialog dialog, int index);
    }
}
