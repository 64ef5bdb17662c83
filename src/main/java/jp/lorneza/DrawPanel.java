/*
 * Draws the map as a 36 by 36 grid of tiles with odd columns shifted down, then any character
 * images placed on cells, then a red line between two cells. Every cell is keyed by the string
 * "x-y". A tile-number map picks each cell's tile out of the image vector, falling back to the
 * base image. Three character maps track each character's image, cell and type. Callers set the
 * images and data, then repaint; paint only reads this state.
 */
package jp.lorneza;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Line2D;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

//メインパネル
class DrawPanel extends JPanel {

        private Image image;
        private Vector vecImage;
        /**
         * Maps a cell key "x-y" to a tile number held as a decimal string; cells without an entry
         * show the base image.
         */
        private HashMap HashNumber=new HashMap();

        public DrawPanel() {
            setBackground(Color.WHITE);
        }
        public void setImage(Image img) {
            this.image = img;
        }

        public void setImageVector(Vector tmpVecImage) {
            this.vecImage = tmpVecImage;
        }

        public Vector getImageVector() {
            return this.vecImage;
        }

        /**
         * Maps a cell key to the character image drawn on that cell.
         */
        private HashMap HashCharacterImage=new HashMap();
        /**
         * Maps a character string to the key of the cell where that character was last placed.
         */
        private HashMap HashCharacterAddress=new HashMap();
        /**
         * Maps a character to its type string, which is kept even when the character has no
         * recorded cell.
         */
        private HashMap HashCharacterType=new HashMap();
        /**
         * Places a character's image on cell intX-intY and moves the character there. For a
         * character recorded at "3-4" and placed at 5,4, the image is stored under "5-4", whatever
         * image sits under "3-4" is removed, and the address becomes "5-4". Placing the character
         * again on the same cell only replaces its image.
         */
        public void setHashCharacterImage(int intX,int intY,String strCharacter,String strType,Image imgCharacter) {
               String strKey=String.valueOf(intX) +"-"+ String.valueOf(intY);
               HashCharacterImage.put(strKey,imgCharacter);

               String strDelkey = (String)HashCharacterAddress.get(strCharacter);
               if (strDelkey!=null & strKey.equals(strDelkey)==false){
                   HashCharacterImage.remove(strDelkey);
               }

               HashCharacterAddress.put(strCharacter,strKey);
               HashCharacterType.put(strCharacter,strType);
        }

        public String getCharacterAddress(String strCharacter) {
               String strRet = (String)HashCharacterAddress.get(strCharacter);
               return strRet;
        }

        public String getCharacterType(String strCharacter) {
               String strRet = (String)HashCharacterType.get(strCharacter);
               return strRet;
        }

        /**
         * Replaces the image on the cell the character already occupies. If the character has no
         * recorded cell, no image is stored, yet the type is still updated.
         */
        public void setChangeCharacterImage(String strCharacter,String strType,Image imgCharacter) {

               String strKey =(String)HashCharacterAddress.get(strCharacter);
               if (strKey !=null){
                    HashCharacterImage.put(strKey,imgCharacter);
               }
               HashCharacterType.put(strCharacter,strType);
        }

        public void setHashNumber(int intX,int intY,int intCount) {

               String strKey=String.valueOf(intX) +"-"+ String.valueOf(intY);
               String strValue=String.valueOf(intCount);
               HashNumber.put(strKey , strValue);
        }

        /**
         * Reads back a cell's tile number and gives 0 when none was set. Stored values are only
         * ever written by setHashNumber as decimal strings, so the parse works.
         */
        public int getHashNumber(int intX,int intY) {
              int intCount=0;
              String strKey=String.valueOf(intX) +"-"+ String.valueOf(intY);
              String strValue=(String)HashNumber.get(strKey);
              if (strValue!=null){
                  intCount = Integer.valueOf(strValue).intValue();
              }
              return intCount;
        }

        /**
         * Arrow endpoints in cell coordinates; while start equals end, no arrow is drawn.
         */
        int intStartX=0;
        int intStartY=0;
        int intEndX=0;
        int intEndY=0;
        public void setLine(int intX,int intY,int intX2,int intY2) {
               intStartX=intX;
               intStartY=intY;
               intEndX=intX2;
               intEndY=intY2;
        }


        private Image imgWrite;
        private static Graphics2D myGra2d;
        public void paint(Graphics g) {
            int intX;
            int intY;
            String strTarget;
            Image imgCharacter;
            int intRowPlus;
            Graphics2D g2 = (Graphics2D) g;
            this.myGra2d = g2;
            super.paint(g);
            // Nothing beyond the background is drawn until the base image is set.
            if (image != null) {
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 1.0));

                for (intY=0; intY < 36 ; intY++) {
                     for ( intX=0; intX < 36 ; intX++) {
    
                          imgWrite=image;
                          strTarget=String.valueOf(intX) + "-" + String.valueOf(intY);
                          // Any failure in the tile lookup, such as an unset vector, falls back to
                          // the base image, and so does a tile number at or past the vector's end.
                          try{
                              if (HashNumber.get(strTarget)!=null){
			          int intCount = Integer.valueOf((String)HashNumber.get(strTarget)).intValue();
                                  if (vecImage.size() > intCount) {
                                      imgWrite = (Image)vecImage.get(intCount);
				  }
                              }
                          }catch(Exception e){
                              imgWrite=image;
                          }
                          // Odd columns are lowered by half a row: cell 3,2 is drawn at x 72, y
                          // 2*28+14 = 70.
                          intRowPlus  = intX % 2 * 14;
                          g2.drawImage(imgWrite ,24 * intX ,intY * 28 + intRowPlus,this );
                          try{
                                // The character is drawn after the tile, so it lies on top of it
                                // at the same position.
                                imgCharacter=(Image)HashCharacterImage.get(strTarget);
                                if (imgCharacter!=null){
                                    g2.drawImage(imgCharacter ,24 * intX ,intY * 28 + intRowPlus,this );
                                }
                          }catch(Exception e){
                          }

                     }
                }
		//矢印の描写
		if (intStartX!=intEndX | intStartY!=intEndY){
                    // The line joins points 16 pixels in from each cell's corner and uses the same
                    // odd-column shift. From cell 2,1 to cell 5,3 it runs from 64,44 to 136,114.
                    int intMyRowPlus=0;
		    if (intStartX >0){
		          intMyRowPlus = intStartX % 2 * 14 ;
		    }
		    int intEndMyRowPlus=0;
		    if (intEndX >0){
		          intEndMyRowPlus = intEndX % 2 * 14 ;
		    }

		    // The colour and stroke are set only after all images are drawn, so they affect the
		    // arrow alone.
		    g2.setPaint(Color.red);
		    g2.setStroke(new BasicStroke(2.0f));
		    g2.draw(new Line2D.Double(intStartX * 24 +16 ,intStartY * 28 +16 +intMyRowPlus,intEndX * 24 +16,intEndY * 28 + 16 +intEndMyRowPlus));
		}

            }
        }
        /**
         * Large enough for the whole grid, which reaches 864 by 1022 pixels.
         */
        public Dimension getPreferredSize() {
            return new Dimension(1100, 1200);
        }
}
