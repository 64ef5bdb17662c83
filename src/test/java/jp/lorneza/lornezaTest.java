package jp.lorneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.SwingUtilities;

import jp.common.Simplex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// 起動からの各ジョブのテスト（作業フォルダは target/work）
public class lornezaTest {

        @Before
        public void setUp(){
            new File("lorneza.xml").delete();
        }

        @After
        public void tearDown() throws Exception {
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run(){ lorneza.Baseframe.dispose(); }
            });
        }

        // Boot と同じ起動をして、表示されたフレームを返す
        static Container start() throws Exception {
            Simplex.main(new Boot());
            SwingUtilities.invokeAndWait(new Runnable(){ public void run(){} });
            return lorneza.Baseframe;
        }

        // フレームの中から指定クラスのパネルを探す
        static Component find(Container con, Class cls){
            for (Component com : con.getComponents()){
                if (cls.isInstance(com)) return com;
                if (com instanceof Container){
                    Component comRet = find((Container)com, cls);
                    if (comRet != null) return comRet;
                }
            }
            return null;
        }

        // パネルを BufferedImage に描く
        static BufferedImage draw(Component com){
            BufferedImage img = new BufferedImage(com.getWidth(), com.getHeight(), BufferedImage.TYPE_INT_RGB);
            com.paint(img.createGraphics());
            return img;
        }

        static int rgb(String strName) throws Exception {
            return javax.imageio.ImageIO.read(lorneza.class.getResource(strName)).getRGB(0, 0);
        }

        @Test
        public void startShowsMapAndPalettes() throws Exception {
            Container con = start();
            assertTrue(lorneza.Baseframe.isShowing());
            for (Class cls : new Class[]{MiniPanel.class, MapIconPanel.class, MapCharacterPanel.class}){
                assertNotNull(cls.getName(), find(con, cls));
            }
            BufferedImage img = draw(find(con, DrawPanel.class));
            int intTile = rgb("tile000.png");
            // 36 x 36 のマスすべてにタイル0（奇数列は14ピクセル下がる）
            for (int intY=0; intY < 36; intY++){
                for (int intX=0; intX < 36; intX++){
                    assertEquals(intX + "-" + intY, intTile, img.getRGB(24 * intX + 12, 28 * intY + intX % 2 * 14 + 14));
                }
            }
        }
}
