/*
 * Shows a single-cell preview on white: the base image at 10,10, with an optional character image
 * drawn over it at the same point.
 */
package jp.lorneza;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JPanel;

//ミニパネル
class MiniPanel extends JPanel {
        private Image image;
        private Image Characterimage;

        /**
         * Top-left corner of both images within the panel.
         */
        int intX ;
        int intY ;
        public MiniPanel() {
            setBackground(Color.WHITE);
            intX =10;
            intY =10;
        }
        public void setImage(Image img) {
            this.image = img;
        }
        public void setCharacterImage(Image img) {
            this.Characterimage = img;
        }
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;

            super.paint(g);
            // With no base image nothing is drawn, even if a character image is set.
            if (image != null) {
                // ベースになるアイコンの指定
                if (image != null) {
                   // マップアイテムアイコンを貼り付ける
                   g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1.0));

		   g2.drawImage(image,intX  ,intY  ,this );
		}
		// Drawn second, so it covers the base image.
		if (Characterimage != null) {
                   g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1.0));
		   g2.drawImage(Characterimage,intX  ,intY  ,this );
		}

            }
        }
}
