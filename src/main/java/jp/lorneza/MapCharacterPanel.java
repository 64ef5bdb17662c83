/*
 * Shows up to 256 images from a list as a 16 by 16 palette on a black background, using the same
 * staggered layout as the map. Images are appended one at a time with setImage, or the whole list
 * is swapped in with setImageVector. getImage hands one image back by index, and paint reads the
 * list again on every repaint.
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
class MapCharacterPanel extends JPanel {

        private Image imgBase;
        private Vector vecImage;
        public MapCharacterPanel() {
            setBackground(Color.BLACK);
            vecImage = new Vector();
        }
        public void setImage(Image img) {
            vecImage.add(img);
        }

        /**
         * Returns null for an index at or past the end of the list instead of failing.
         */
        public Image getImage(int imgCount) {
            if (vecImage.size() > imgCount) {
                return (Image)vecImage.get(imgCount);
            } else {
                return null;
            }
        }

        /**
         * Keeps the given list itself, so later changes to it show on the next repaint.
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

                     // The index runs row by row: cell 3,2 uses entry 2*16+3 = 35 and is drawn at
                     // 72,70, with odd columns 14 pixels lower.
                     intImageVec=intY*16+intX;
                     // Cells past the end of the list, or holding null, are left empty.
                     if (vecImage.size() > intImageVec) {
                         imgWrite=(Image)vecImage.get(intImageVec);
                     } else {
                         imgWrite=null;
                     }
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
