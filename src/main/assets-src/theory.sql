-- Theory database (vocabulary and grammar by TOPIK level), the source of src/main/assets/vi.db.
-- Build (from the repo root):
--   rm -f src/main/assets/vi.db && sqlite3 src/main/assets/vi.db < src/main/assets-src/theory.sql
-- (or Python: sqlite3.connect("src/main/assets/vi.db").executescript(open(this file).read())).
-- TheoryDB reads the tables by column name; the download ships the same file zipped as vi.zip.
-- Meanings are Vietnamese (the file is vi.db); Korean content stays Korean.
-- words.id counts from 0 within a level: ReminderService asks for a random id below the level's
-- word count together with the level. words_info rows are in unit order, units 1..N.
-- words.content: [{"kind","means":[{"mean","explain","m_explain","examples":[examples.id]}]}]
-- words.snym: [{"kind":"syno"|"anto"|"related","content":[word]}]
-- grammars.explains: [{"explain","content":[{"struct","examples":[{"e","m","p"}],"note"}]}],
-- its HTML entity-escaped (the screens decode it twice).
PRAGMA page_size = 1024;
PRAGMA journal_mode = DELETE;

CREATE TABLE words (id INTEGER, word TEXT, level INTEGER, unit INTEGER, pronunciation TEXT,
  romaja TEXT, hanja TEXT, hanviet TEXT, short_mean TEXT, snym TEXT, content TEXT,
  PRIMARY KEY (level, id));
CREATE TABLE words_info (id INTEGER PRIMARY KEY, level INTEGER, name TEXT, unit INTEGER);
CREATE TABLE grammars (id INTEGER PRIMARY KEY, level INTEGER, title TEXT, "key" TEXT, mean TEXT,
  category TEXT, related TEXT, explains TEXT);
CREATE TABLE examples (id INTEGER PRIMARY KEY, e TEXT, m TEXT, p_e TEXT, p_m TEXT);

INSERT INTO words_info VALUES
 (1, 1, 'Bài 1: 학교 - Trường học', 1), (2, 1, 'Bài 2: 가족 - Gia đình', 2),
 (3, 2, 'Bài 1: 음식 - Ẩm thực', 1), (4, 2, 'Bài 2: 날씨 - Thời tiết', 2),
 (5, 3, 'Bài 1: 직장 - Nơi làm việc', 1), (6, 3, 'Bài 2: 건강 - Sức khỏe', 2);

INSERT INTO words VALUES
 (0, '학생', 1, 1, '[학쌩]', 'hak-saeng', '學生', 'học sinh', 'học sinh', '[{"kind":"related","content":["선생님","학교"]}]',
  '[{"kind":"명사","means":[{"mean":"học sinh","explain":"학교에 다니면서 공부하는 사람.","m_explain":"Người đến trường để học.","examples":[1]}]}]'),
 (1, '선생님', 1, 1, '[선생님]', 'seon-saeng-nim', '先生님', 'tiên sinh', 'giáo viên, thầy cô', '[{"kind":"related","content":["학생"]}]',
  '[{"kind":"명사","means":[{"mean":"giáo viên","explain":"학생을 가르치는 사람.","m_explain":"Người dạy học sinh.","examples":[2]}]}]'),
 (2, '교실', 1, 1, '[교실]', 'gyo-sil', '敎室', 'giáo thất', 'phòng học', '[]',
  '[{"kind":"명사","means":[{"mean":"phòng học","explain":"학교에서 수업을 하는 방.","m_explain":"Phòng học ở trường.","examples":[3]}]}]'),
 (3, '어머니', 1, 2, '[어머니]', 'eo-meo-ni', '', '', 'mẹ', '[{"kind":"anto","content":["아버지"]}]',
  '[{"kind":"명사","means":[{"mean":"mẹ","explain":"자기를 낳아 준 여자.","m_explain":"Người phụ nữ sinh ra mình.","examples":[4]}]}]'),
 (4, '아버지', 1, 2, '[아버지]', 'a-beo-ji', '', '', 'bố, cha', '[{"kind":"anto","content":["어머니"]}]',
  '[{"kind":"명사","means":[{"mean":"bố, cha","explain":"자기를 낳아 준 남자.","m_explain":"Người đàn ông sinh ra mình.","examples":[5]}]}]'),
 (5, '가족', 1, 2, '[가족]', 'ga-jok', '家族', 'gia tộc', 'gia đình', '[{"kind":"related","content":["어머니","아버지"]}]',
  '[{"kind":"명사","means":[{"mean":"gia đình","explain":"부모, 자식, 형제 등 함께 사는 사람들.","m_explain":"Những người sống cùng nhau như cha mẹ, con cái, anh chị em.","examples":[6]}]}]'),
 (0, '음식', 2, 1, '[음식]', 'eum-sik', '飮食', 'ẩm thực', 'món ăn, đồ ăn', '[{"kind":"syno","content":["요리"]}]',
  '[{"kind":"명사","means":[{"mean":"món ăn","explain":"사람이 먹고 마시는 것.","m_explain":"Thứ con người ăn và uống.","examples":[7]}]}]'),
 (1, '맛있다', 2, 1, '[마싣따]', 'ma-sit-da', '', '', 'ngon', '[{"kind":"anto","content":["맛없다"]}]',
  '[{"kind":"형용사","means":[{"mean":"ngon","explain":"음식의 맛이 좋다.","m_explain":"Vị của món ăn ngon.","examples":[8]}]}]'),
 (2, '식당', 2, 1, '[식땅]', 'sik-dang', '食堂', 'thực đường', 'nhà hàng, quán ăn', '[]',
  '[{"kind":"명사","means":[{"mean":"nhà hàng, quán ăn","explain":"음식을 만들어 파는 가게.","m_explain":"Cửa hàng nấu và bán đồ ăn.","examples":[9]}]}]'),
 (3, '날씨', 2, 2, '[날씨]', 'nal-ssi', '', '', 'thời tiết', '[]',
  '[{"kind":"명사","means":[{"mean":"thời tiết","explain":"그날그날의 기온, 비, 바람 등의 상태.","m_explain":"Trạng thái nhiệt độ, mưa, gió của từng ngày.","examples":[10]}]}]'),
 (4, '덥다', 2, 2, '[덥따]', 'deop-da', '', '', 'nóng', '[{"kind":"anto","content":["춥다"]}]',
  '[{"kind":"형용사","means":[{"mean":"nóng","explain":"기온이 높다.","m_explain":"Nhiệt độ cao.","examples":[11]}]}]'),
 (5, '춥다', 2, 2, '[춥따]', 'chup-da', '', '', 'lạnh', '[{"kind":"anto","content":["덥다"]}]',
  '[{"kind":"형용사","means":[{"mean":"lạnh","explain":"기온이 낮다.","m_explain":"Nhiệt độ thấp.","examples":[12]}]}]'),
 (0, '회사', 3, 1, '[회사]', 'hoe-sa', '會社', 'hội xã', 'công ty', '[{"kind":"syno","content":["직장"]}]',
  '[{"kind":"명사","means":[{"mean":"công ty","explain":"돈을 벌기 위해 일하는 조직.","m_explain":"Tổ chức làm việc để kiếm tiền.","examples":[13]}]}]'),
 (1, '회의', 3, 1, '[회의/회이]', 'hoe-ui', '會議', 'hội nghị', 'cuộc họp', '[]',
  '[{"kind":"명사","means":[{"mean":"cuộc họp","explain":"여러 사람이 모여 의논하는 일.","m_explain":"Việc nhiều người tụ họp để bàn bạc.","examples":[14]}]}]'),
 (2, '출근', 3, 1, '[출근]', 'chul-geun', '出勤', 'xuất cần', 'đi làm', '[{"kind":"anto","content":["퇴근"]}]',
  '[{"kind":"명사","means":[{"mean":"sự đi làm","explain":"일하러 회사에 나감.","m_explain":"Việc đến công ty để làm việc.","examples":[15]}]}]'),
 (3, '건강', 3, 2, '[건강]', 'geon-gang', '健康', 'kiện khang', 'sức khỏe', '[]',
  '[{"kind":"명사","means":[{"mean":"sức khỏe","explain":"몸이나 마음에 병이 없이 튼튼한 상태.","m_explain":"Trạng thái cơ thể và tinh thần khỏe mạnh, không bệnh tật.","examples":[16]}]}]'),
 (4, '병원', 3, 2, '[병원]', 'byeong-won', '病院', 'bệnh viện', 'bệnh viện', '[{"kind":"related","content":["감기","건강"]}]',
  '[{"kind":"명사","means":[{"mean":"bệnh viện","explain":"의사가 병을 고쳐 주는 곳.","m_explain":"Nơi bác sĩ chữa bệnh.","examples":[17]}]}]'),
 (5, '감기', 3, 2, '[감기]', 'gam-gi', '感氣', 'cảm khí', 'cảm cúm', '[]',
  '[{"kind":"명사","means":[{"mean":"cảm cúm","explain":"열이 나고 기침을 하는 병.","m_explain":"Bệnh sốt và ho.","examples":[18]}]}]');

INSERT INTO examples (id, e, m, p_e) VALUES
 (1, '저는 학생이에요.', 'Tôi là học sinh.', 'jeo-neun hak-saeng-i-e-yo'),
 (2, '선생님이 교실에 계세요.', 'Thầy giáo đang ở trong lớp.', 'seon-saeng-ni-mi gyo-si-re gye-se-yo'),
 (3, '교실이 아주 커요.', 'Phòng học rất rộng.', 'gyo-si-ri a-ju keo-yo'),
 (4, '어머니가 요리를 하세요.', 'Mẹ đang nấu ăn.', 'eo-meo-ni-ga yo-ri-reul ha-se-yo'),
 (5, '아버지는 회사에 다니세요.', 'Bố đi làm ở công ty.', 'a-beo-ji-neun hoe-sa-e da-ni-se-yo'),
 (6, '우리 가족은 네 명이에요.', 'Gia đình tôi có bốn người.', 'u-ri ga-jo-geun ne myeong-i-e-yo'),
 (7, '한국 음식을 좋아해요.', 'Tôi thích món ăn Hàn Quốc.', 'han-guk eum-si-geul jo-a-hae-yo'),
 (8, '이 김치가 정말 맛있어요.', 'Món kim chi này thật sự ngon.', 'i gim-chi-ga jeong-mal ma-si-sseo-yo'),
 (9, '식당에서 점심을 먹었어요.', 'Tôi đã ăn trưa ở nhà hàng.', 'sik-dang-e-seo jeom-si-meul meo-geo-sseo-yo'),
 (10, '오늘 날씨가 좋아요.', 'Hôm nay thời tiết đẹp.', 'o-neul nal-ssi-ga jo-a-yo'),
 (11, '여름에는 너무 더워요.', 'Mùa hè rất nóng.', 'yeo-reu-me-neun neo-mu deo-wo-yo'),
 (12, '겨울에는 많이 추워요.', 'Mùa đông rất lạnh.', 'gyeo-u-re-neun ma-ni chu-wo-yo'),
 (13, '형은 무역 회사에 다녀요.', 'Anh trai tôi làm ở công ty thương mại.', 'hyeong-eun mu-yeok hoe-sa-e da-nyeo-yo'),
 (14, '오후 세 시에 회의가 있어요.', 'Có cuộc họp lúc ba giờ chiều.', 'o-hu se si-e hoe-ui-ga i-sseo-yo'),
 (15, '아침 아홉 시까지 출근해요.', 'Tôi đi làm trước chín giờ sáng.', 'a-chim a-hop si-kka-ji chul-geun-hae-yo'),
 (16, '건강을 위해서 운동을 해요.', 'Tôi tập thể dục vì sức khỏe.', 'geon-gang-eul wi-hae-seo un-dong-eul hae-yo'),
 (17, '어제 병원에 갔어요.', 'Hôm qua tôi đã đi bệnh viện.', 'eo-je byeong-wo-ne ga-sseo-yo'),
 (18, '감기에 걸려서 학교에 못 갔어요.', 'Vì bị cảm nên tôi không thể đến trường.', 'gam-gi-e geol-lyeo-seo hak-gyo-e mot ga-sseo-yo');

INSERT INTO grammars VALUES
 (1, 1, 'V + 고 싶다', '-고 싶다', 'muốn (làm gì)', '표현', '-고 싶어하다',
  '[{"explain":"Gắn sau động từ, diễn tả &lt;b&gt;mong muốn&lt;/b&gt; của người nói.","content":[{"struct":"V + &lt;b&gt;고 싶다&lt;/b&gt;","examples":[{"e":"한국에 가고 싶어요.","m":"Tôi muốn đi Hàn Quốc.","p":"han-gu-ge ga-go si-peo-yo"},{"e":"물을 마시고 싶어요.","m":"Tôi muốn uống nước.","p":"mu-reul ma-si-go si-peo-yo"}],"note":"Ngôi thứ ba dùng &lt;b&gt;-고 싶어하다&lt;/b&gt;."}]}]'),
 (2, 1, 'A/V + 아요/어요', '-아요/어요', 'đuôi câu lịch sự, thân mật', '종결 어미', '-습니다',
  '[{"explain":"Đuôi câu &lt;b&gt;kính ngữ thân mật&lt;/b&gt;, dùng cho câu trần thuật, nghi vấn, mệnh lệnh.","content":[{"struct":"ㅏ,ㅗ + &lt;b&gt;아요&lt;/b&gt; / khác + &lt;b&gt;어요&lt;/b&gt; / 하다 → &lt;b&gt;해요&lt;/b&gt;","examples":[{"e":"저는 밥을 먹어요.","m":"Tôi ăn cơm.","p":"jeo-neun ba-beul meo-geo-yo"},{"e":"친구를 만나요.","m":"Tôi gặp bạn.","p":"chin-gu-reul man-na-yo"}],"note":""}]}]'),
 (3, 2, 'V + (으)ㄹ 수 있다', '-(으)ㄹ 수 있다', 'có thể (làm gì)', '표현', '-(으)ㄹ 수 없다',
  '[{"explain":"Diễn tả &lt;b&gt;khả năng&lt;/b&gt; hoặc sự cho phép.","content":[{"struct":"V (có patchim) + &lt;b&gt;을 수 있다&lt;/b&gt; / V (không patchim) + &lt;b&gt;ㄹ 수 있다&lt;/b&gt;","examples":[{"e":"저는 한국어를 할 수 있어요.","m":"Tôi có thể nói tiếng Hàn.","p":"jeo-neun han-gu-geo-reul hal su i-sseo-yo"}],"note":"Phủ định: &lt;b&gt;-(으)ㄹ 수 없다&lt;/b&gt;."}]}]'),
 (4, 2, 'V + 아서/어서', '-아서/어서', 'vì... nên; rồi (trình tự)', '연결 어미', '-(으)니까',
  '[{"explain":"Nối hai mệnh đề, chỉ &lt;b&gt;nguyên nhân&lt;/b&gt; hoặc &lt;b&gt;trình tự&lt;/b&gt; hành động.","content":[{"struct":"A/V + &lt;b&gt;아서/어서&lt;/b&gt;","examples":[{"e":"비가 와서 집에 있었어요.","m":"Vì trời mưa nên tôi ở nhà.","p":"bi-ga wa-seo ji-be i-sseo-sseo-yo"},{"e":"친구를 만나서 영화를 봤어요.","m":"Tôi gặp bạn rồi xem phim.","p":"chin-gu-reul man-na-seo yeong-hwa-reul bwa-sseo-yo"}],"note":"Không dùng với đuôi mệnh lệnh, rủ rê."}]}]'),
 (5, 3, 'V + 는 동안', '-는 동안', 'trong khi, trong lúc', '표현', '-는 사이에',
  '[{"explain":"Diễn tả &lt;b&gt;khoảng thời gian&lt;/b&gt; một hành động kéo dài.","content":[{"struct":"V + &lt;b&gt;는 동안&lt;/b&gt;","examples":[{"e":"한국에 있는 동안 많은 친구를 사귀었어요.","m":"Trong thời gian ở Hàn Quốc tôi đã kết bạn với nhiều người.","p":"han-gu-ge in-neun dong-an ma-neun chin-gu-reul sa-gwi-eo-sseo-yo"}],"note":""}]}]'),
 (6, 3, 'A/V + (으)ㄴ/는데', '-(으)ㄴ/는데', 'nhưng; nên (nêu bối cảnh)', '연결 어미', '-지만',
  '[{"explain":"Nêu &lt;b&gt;bối cảnh&lt;/b&gt; hoặc &lt;b&gt;sự đối lập&lt;/b&gt; trước vế sau.","content":[{"struct":"V + &lt;b&gt;는데&lt;/b&gt; / A + &lt;b&gt;(으)ㄴ데&lt;/b&gt;","examples":[{"e":"비가 오는데 우산이 없어요.","m":"Trời mưa mà tôi không có ô.","p":"bi-ga o-neun-de u-sa-ni eop-seo-yo"}],"note":"Danh từ + &lt;b&gt;인데&lt;/b&gt;."}]}]');
