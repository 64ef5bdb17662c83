/*
 * Reads and writes the map XML file. getXmlFileData parses a file and turns each map element into
 * a TabData, needing no other state. Writing goes through a document held in static fields.
 * getNewXml must run first to create the document and its root, setMapData then appends one map
 * element per call, and setXmlFile writes the whole document out. main uses both paths: it prints
 * a file's entries, then rebuilds the same file with three sample entries.
 */
package jp.lorneza;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// XMLの入出力モジュール
public class domio {

        /**
         * The shared document being built and its root element; both stay null until getNewXml
         * succeeds.
         */
        private static Document document;
        private static Element root2;

	public static void main(String[] args) {
	    // タブチップデータ格納先変数
            String strFileName="lorneza.xml";
            Vector vecTabData = getXmlFileData( strFileName ) ;

            int intTabCount;
            for ( intTabCount=0 ; intTabCount < vecTabData.size()       ; intTabCount++ ){
                TabData TabData1   = (TabData)vecTabData.get( intTabCount) ;
                System.out.println("Col：" +TabData1.getCol() 
                + "  " + "Row：" +TabData1.getRow() 
                + "  " + "タイプ：" +TabData1.getType() 
                + "  " + "タイトル：" +TabData1.getTitle()
                + "  " + "テキスト：" +TabData1.getData()
                + "  " + "NOTE：" +TabData1.getNote());

            }

            // Starting a new document drops the entries just read, so the file is rewritten with
            // only the samples below.
            getNewXml();

		setMapData(1, 0 , "b", "さんぷる", "001", "memo", "");
		setMapData(1, 1 , "c", "test", "002", "", "");
		setMapData(1, 2 , "b", "さんぷる3", "003", "", "");


            // Overwrites the file that was read above.
            setXmlFile(strFileName);
	}

	public static Vector getXmlFileData( String strFileName){

          Vector vecRet = new Vector();

          try {
            DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
            // 外部エンティティを読み込まない
            dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Together with the line above, this stops the parser from loading external general
            // and parameter entities. A parser that does not support these features throws, and
            // the file then yields an empty result.
            dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            Document doc = builder.parse (new File(strFileName));
            Element root = doc.getDocumentElement();
            // Matches map elements at any depth below the root, in document order.
            NodeList list = root.getElementsByTagName("map");

	    for (int i=0; i < list.getLength(); i++) {
	        // An element with no text leaves its value as an empty string.
	        String title = "";
                String text = "" ;
	        String note =   "" ;
	        String direction =   "" ;
                Element element = (Element) list.item(i);
		String col = element.getAttribute("col");
		String row = element.getAttribute("row");
		NodeList titleList =  element.getElementsByTagName("title");
                // Each map element must contain title, data, note and direction elements. If one
                // is absent, item(0) gives null, the next call throws, and the catch discards
                // every entry read so far.
                Element titleElement = (Element) titleList.item(0);
                if (titleElement.hasChildNodes()){
                    // Only the first child node is read as the element's text.
                    title = (titleElement.getFirstChild()).getNodeValue();
                }
		NodeList fileList =  element.getElementsByTagName("data");
                Element fileElement = (Element) fileList.item(0);
		String type = fileElement.getAttribute("type");
                if (fileElement.hasChildNodes()){
                    text = (fileElement.getFirstChild()).getNodeValue();
                }
		NodeList noteList =  element.getElementsByTagName("note");
                Element noteElement = (Element) noteList.item(0);
                if (noteElement.hasChildNodes()){
                    note = (noteElement.getFirstChild()).getNodeValue();
                }
		NodeList directionList =  element.getElementsByTagName("direction");
                Element directionElement = (Element) directionList.item(0);
                if (directionElement.hasChildNodes()){
                    direction = (directionElement.getFirstChild()).getNodeValue();
                }
                TabData TabData1 = new TabData() ;
		TabData1.setCol(col);
		TabData1.setRow(row);
		TabData1.setTitle(title);
		TabData1.setData(text);
		TabData1.setType(type);
		TabData1.setNote(note);
		TabData1.setDirection(direction);
                vecRet.add(TabData1) ;
            }
            } catch (Exception e){
              System.out.println("XMLの展開に失敗");
              // Any failure, from a missing file to a malformed entry, returns an empty vector
              // rather than a partial one.
              vecRet =  new Vector(); 
            }
                return vecRet;
         }


/**
 * 新しいＸＭＬ文書を作成し、ルート要素を作成します。
  */
        public static boolean getNewXml(){
            // Replaces any earlier document, so entries added before are lost. On failure it
            // returns false and leaves the old document in place.
            try {

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder2 = factory.newDocumentBuilder();
                DOMImplementation domImpl = builder2.getDOMImplementation();

                // Creates the document with a root element named jp.root.
                document = domImpl.createDocument("", "jp.root", null);

              // ルートノードの設定
               root2 = document.getDocumentElement();
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return false;
              }

         }


        /**
         * Requires a prior successful getNewXml, since otherwise the document is null and the call
         * fails. Children are written in the order title, data, note, direction, the same names
         * getXmlFileData reads, so a written file can be read back. Col and row are written as
         * decimal text, so 1 becomes "1".
         */
        public static void setMapData(
                       int intCol,int intRow 
                       ,String strType,String strTitle,String strData ,String strNote ,String strDirection ){

           Element tab = document.createElement("map");
	   tab.setAttribute("col", String.valueOf(intCol));
	   tab.setAttribute("row", String.valueOf(intRow));
	   Element NodeTitle=document.createElement("title");
           Node titlevalue=document.createTextNode(strTitle);
	   NodeTitle.appendChild(titlevalue);
	   tab.appendChild(NodeTitle);

	   Element NodeText=document.createElement("data");
           Node TextValue=document.createTextNode(strData);
	   // A null type is written as the text "null", because String.valueOf turns a null object
	   // into that string.
	   NodeText.setAttribute("type", String.valueOf(strType));
	   NodeText.appendChild(TextValue);
	   tab.appendChild(NodeText);

	   Element NodeNote=document.createElement("note");
           Node NoteValue=document.createTextNode(strNote);
	   NodeNote.appendChild(NoteValue);
	   tab.appendChild(NodeNote);

	   Element NodeDirection=document.createElement("direction");
           Node DirectionValue=document.createTextNode(strDirection);
	   NodeDirection.appendChild(DirectionValue);
	   tab.appendChild(NodeDirection);


                // Entries appear in the file in the order of the calls.
                root2.appendChild(tab);
        
        }

/**
 * Writes the current shared document to the named file and returns true only if no exception
 * occurred.
 */
public static boolean setXmlFile(String strXmlFileName) {

        try {
            // The default transformer copies the document unchanged to the output.
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            DOMSource source = new DOMSource(document);

            // ヘッダーの情報はここにＸＭＬファイルに保存
            File newXML = new File(strXmlFileName);
            // Creates or truncates the file, and the stream is closed when the block ends, even if
            // writing fails.
            try (FileOutputStream os = new FileOutputStream(newXML)) {
            StreamResult result = new StreamResult(os);
            transformer.transform (source, result);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure is printed and reported as false; the file may then be empty or only
            // partly written.
            return false;
          }
          return true;
}

 }
