/*
 * Draws the images of a list as a 16 by 16 grid of icons on black, with odd columns lowered by
 * half a row as on the map grid. The list grows through setImage and can be replaced by
 * setImageVector. It can be read back whole or one entry at a time. Paint walks the list in row
 * order on every repaint.
 */
package jp.lorneza;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Vector;

import javax.swing.JPanel;

//選択したタイルのパネル
class MapIconPanel extends JPanel {
        private Image imgBase;
        private Vector vecImage;
        public MapIconPanel() {
            setBackground(Color.BLACK);
            vecImage = new Vector();
        }
        public void setImage(Image img) {
            vecImage.add(img);
        }

        /**
         * An index past the end gives null.
         */
        public Image getImage(int imgCount) {
            if (vecImage.size() > imgCount) {
                return (Image)vecImage.get(imgCount);
            } else {
                return null;
            }
        }

        /**
         * Stores the caller's list rather than a copy, so anything added to it later changes what
         * is drawn.
         */
        public void setImageVector(Vector tmpVecImage) {
            this.vecImage = tmpVecImage;
        }

        public Vector getImageVector() {
            return this.vecImage;
        }

        private Image imgWrite;
        private static Graphics2D myGra2d;
        public void paint(Graphics g) {
            int intX;
            int intY;
            int intImageVec;
            int intRowPlus;
            Graphics2D g2 = (Graphics2D) g;
            this.myGra2d = g2;
            super.paint(g);
            if (vecImage.size() > 0) {
                imgBase=(Image)vecImage.get(0);
            }
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1.0));

            for (intY=0; intY < 16 ; intY++) {
                 for ( intX=0; intX < 16 ; intX++) {
                     // The entry for cell x,y is y*16+x; for example, cell 15,0 takes entry 15 and
                     // is drawn at 360,14.
                     intImageVec=intY*16+intX;
                     if (vecImage.size() > intImageVec) {
                         imgWrite=(Image)vecImage.get(intImageVec);
                     } else {
                         imgWrite=null;
                     }
                     // Missing or null entries leave the cell black.
                     if (imgWrite != null){
	                     intRowPlus = intX % 2 * 14;
                       // マップアイテムアイコンを貼り付ける
                       g2.drawImage(imgWrite,24 * intX  ,intY * 28 +intRowPlus  ,this );
                    }
                     
                }
            }
        }
        public Dimension getPreferredSize() {
            return new Dimension(400, 410);
        }

}
