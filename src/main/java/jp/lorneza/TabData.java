/*
 * Holds one map entry as it is read from or written to the XML file. Every value is kept as a
 * string: the cell's column and row, a title, a data text with its type, a note and a direction.
 */
package jp.lorneza;

// XMLファイルの内容
class TabData  {
        /**
         * Column and row come from the col and row attributes, so they are stored as text, not
         * numbers.
         */
        private String strCol;
        private String strTitle;
        private String strData;
        private String strRow;
        /**
         * Comes from the type attribute of the data element.
         */
        private String strType;
        private String strNote;
        private String strDirection;
        public String getDirection( ) {return this.strDirection;}
        public void setDirection(String tmpDirection){this.strDirection = tmpDirection;}
        public String getCol( ) {return this.strCol;}
        public void setCol(String tmpCol){this.strCol = tmpCol;}
        public String getRow( ) {return this.strRow;}
        public void setRow(String tmpRow){this.strRow = tmpRow;}
        public String getTitle( ) {return this.strTitle;}
        public void setTitle(String tmpTitle){this.strTitle = tmpTitle;}
        public String getData( ) {return this.strData;}
        public void setData(String tmpData){this.strData = tmpData;}
        public String getType( ) {return this.strType;}
        public void setType(String tmpType){this.strType = tmpType;}
        public String getNote( ) {return this.strNote;}
        public void setNote(String tmpNote){this.strNote = tmpNote;}
}
