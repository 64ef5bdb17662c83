package jp.lorneza;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 説明：Baseframe用のWindowEventリスナ
 */
final
class BaseframeWindowAdapter extends WindowAdapter{

	/**
	 *  thisへの参照
	 */
	private final lorneza owner;

	/**
	 * 構築
	 */
	BaseframeWindowAdapter(lorneza _owner){
		owner = _owner;
	}

	/**
	 * 終了時の処理
	 */
	public
	void windowClosing(WindowEvent e)
	{
		// Baseframe is static on lorneza, so this closes the shared frame before the exit request.
		lorneza.Baseframe.setVisible(false);
		lorneza.Baseframe.dispose();
		// 終了要求を発行
		lorneza.JpCommandRunning("jp.common.setString('SystemExit','lorneza');");
	}
}
