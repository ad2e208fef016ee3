/*
 * Repaints the reader window through the footer's owner; this is the task EmptyPages posts when
 * the footer is first created.
 */
package unnamed;

    class RedrawRunnable implements Runnable {
        final FooterRenderer owner;

        RedrawRunnable(FooterRenderer owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            this.owner.owner.controller.getWindow().repaint();
        }
    }
